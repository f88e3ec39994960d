/*
 * Shows the activity_menu layout and nothing more; it keeps no state and handles no input.
 */
package guru.producer.drumpadsafrobeat;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

public class MenuActivity extends AppCompatActivity {


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_menu);
    }


}
