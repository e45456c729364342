/* Stand-in for AndroidLibs (cc.axter.android.libs): base activity with a fixed onCreate template (not the library's code) */
package cc.axter.android.libs.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

/**
 * onCreate runs handleIntent, sets the content view from getContentView (a layout id or a View;
 * null sets none), then handleView and handleData.
 */
public class BaseActivity extends AppCompatActivity {

    /** This activity, for use in listeners. */
    protected Activity activity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
        handleIntent();
        Object content = getContentView();
        if (content instanceof Integer) {
            setContentView((Integer) content);
        } else if (content instanceof View) {
            setContentView((View) content);
        }
        handleView();
        handleData();
    }

    /** An Integer layout id, a View, or null for no content view. */
    public Object getContentView() {
        return null;
    }

    public void handleIntent() {
    }

    public void handleView() {
    }

    public void handleData() {
    }
}
