/*
 * Full-screen host for three fragments switched by a bottom navigation bar. onCreate hides the
 * title and status bar, inflates the layout and wires the listener. On a fresh start only, it puts
 * a home fragment in fragment_container. Each tap after that replaces whatever fragment sits there
 * with a new instance for the tapped item.
 */
package guru.producer.drumpadsafrobeat;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.bottomnavigation.BottomNavigationView;

public class Main3Activity extends AppCompatActivity {

    private BottomNavigationView.OnNavigationItemSelectedListener navigationListener = new BottomNavigationView.OnNavigationItemSelectedListener() {
        @Override
        public final boolean onNavigationItemSelected(MenuItem menuItem) {
            androidx.fragment.app.Fragment fragment;
            switch (menuItem.getItemId()) {
                case R.id.nav_home:
                    fragment = new HomeFragment();
                    break;
                case R.id.nav_favorites:
                    fragment = new RecordingsFragment();
                    break;
                case R.id.nav_more:
                    fragment = new MoreFragment();
                    break;
                default:
                    fragment = null;
                    break;
            }
            // A new fragment is built for every tap. Returning true makes the bar show the tapped
            // item as selected.
            Main3Activity.this.getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, fragment).commit();
            return true;
        }
    };

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The window feature has to be requested before setContentView, or the platform throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_main3);
        ((BottomNavigationView) findViewById(R.id.bottom_navigation)).setOnNavigationItemSelectedListener(this.navigationListener);
        // On recreation the fragment manager restores the previous fragment itself, so adding home
        // again would replace it.
        if (bundle == null) {
            getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, new HomeFragment()).commit();
        }
    }
}
