/*
 * Plain mutable holder for one order-status entry. The constructor sets every field except
 * orderNumber, which stays 0 until setOrderNumber is called. No value is checked.
 */
package net.fenvozo.android.station.manager.main;

public class BenchOrderStatus {

    public int number;
    public boolean selected;
    public int id;
    public String title;
    public String desc;
    public String tag;
    public int orderNumber;


    public BenchOrderStatus( int id, String title, String desc, String tag, boolean selected , int number) {
        this.id = id;
        this.title = title;
        this.desc = desc;
        this.tag = tag;
        this.selected = selected;
        this.number = number;
    }
    public void setOrderNumber(int  orderNumber ) {

        this.orderNumber = orderNumber ;
    }

}
