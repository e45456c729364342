/* Stand-in for AndroidLibs (cc.axter.android.libs): veto for check changes in CheckedRcAdapter (not the library's code) */
package cc.axter.android.libs.adapter.check;

/**
 * Asked before a row's checked state changes; false keeps the old state.
 */
public interface ICheckedListener<T> {

    boolean isExecute(int position, boolean checked);
}
