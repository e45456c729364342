/* Stand-in for AndroidPicker WheelPicker (com.github.gzuliyujiang.wheelpicker): the JSON address parser (not the library's code) */
package com.github.gzuliyujiang.wheelpicker.utility;

import com.github.gzuliyujiang.wheelpicker.contract.AddressParser;

/**
 * Handed to the loader with the picker; the app's loader parses nothing with it.
 */
public class AddressJsonParser implements AddressParser {
}
