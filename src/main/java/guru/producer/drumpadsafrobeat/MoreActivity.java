/*
 * Shows the activity_more layout only; no state, no listeners.
 */
package guru.producer.drumpadsafrobeat;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

public class MoreActivity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_more);
    }

}
