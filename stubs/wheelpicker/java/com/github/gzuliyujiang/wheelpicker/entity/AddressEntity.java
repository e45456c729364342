/* Stand-in for AndroidPicker WheelPicker (com.github.gzuliyujiang.wheelpicker): what every address level has (not the library's code) */
package com.github.gzuliyujiang.wheelpicker.entity;

/**
 * A named address level with its code.
 */
public class AddressEntity {

    private String code;
    private String name;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /** The name. */
    @Override
    public String toString() {
        return name;
    }
}
