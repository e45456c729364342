/* Stand-in for AndroidLibs (cc.axter.android.libs): the compat flavour of BaseActivity, same lifecycle (not the library's code) */
package cc.axter.android.libs.activity;

/**
 * Same template as BaseActivity.
 */
public class BaseCompatActivity extends BaseActivity {
}
