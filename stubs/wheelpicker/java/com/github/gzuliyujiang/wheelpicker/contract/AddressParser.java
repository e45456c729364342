/* Stand-in for AndroidPicker WheelPicker (com.github.gzuliyujiang.wheelpicker): the parser handed to the loader (not the library's code) */
package com.github.gzuliyujiang.wheelpicker.contract;

/**
 * Turns address data into entities; the app's loader builds the entities itself, so it calls nothing here.
 */
public interface AddressParser {
}
