/*
 * Shows the activity_main2 layout and nothing more; it holds no state and handles no input.
 */
package guru.producer.drumpadsafrobeat;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

public class Main2Activity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main2);
    }

}
