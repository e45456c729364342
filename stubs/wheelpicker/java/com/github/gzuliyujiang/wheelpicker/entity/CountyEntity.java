/* Stand-in for AndroidPicker WheelPicker (com.github.gzuliyujiang.wheelpicker): a county (district) (not the library's code) */
package com.github.gzuliyujiang.wheelpicker.entity;

public class CountyEntity extends AddressEntity {
}
