package e.b.c;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Stand-in for outside code under a shortened name: the base of app.home.NavigationActivity, which
 * is AndroidX's AppCompatActivity itself.
 */
public class e_2 extends AppCompatActivity {
}
