package net.fenvozo.android.station.app.activity.message;

import net.fenvozo.android.module.base.PlainActivity;

/**
 * 消息中心: a plain screen.
 */
public class MessageCenterActivity extends PlainActivity {
}
