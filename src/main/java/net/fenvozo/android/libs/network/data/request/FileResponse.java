package net.fenvozo.android.libs.network.data.request;

/**
 * An uploaded file's address.
 */
public class FileResponse {
    public String url;
}
