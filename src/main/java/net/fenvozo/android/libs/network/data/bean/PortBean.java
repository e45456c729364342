package net.fenvozo.android.libs.network.data.bean;

/**
 * A port (网点) of a city.
 */
public class PortBean {
    public long id;
    public String portName;
}
