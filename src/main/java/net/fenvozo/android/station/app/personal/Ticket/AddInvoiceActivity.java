package net.fenvozo.android.station.app.personal.Ticket;

import net.fenvozo.android.module.base.PlainActivity;

/**
 * Edits an invoice title: a plain screen showing the invoiceBean it is handed.
 */
public class AddInvoiceActivity extends PlainActivity {
}
