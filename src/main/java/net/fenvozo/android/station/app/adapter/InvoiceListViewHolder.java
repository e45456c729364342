/*
 * Binds one InvoiceBean to an invoice list row, for a check-capable list adapter. The constructor
 * fixes whether the check icon is shown, and handleView finds the row's views once. handleData
 * then draws the company name, the check icon and the default badge for each bean.
 * onCheckedChanged writes the new check state back into the bean, so a later handleData draws it
 * to match.
 */
package net.fenvozo.android.station.app.adapter;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cc.axter.android.libs.adapter.check.ICheckedViewHolder;

import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

import net.fenvozo.android.libs.network.data.bean.InvoiceBean;
import net.fenvozo.android.station.app.R;
import net.fenvozo.android.station.app.personal.Ticket.AddInvoiceActivity;

public class InvoiceListViewHolder implements ICheckedViewHolder<InvoiceBean> {


    /**
     * This is an Android View visibility constant, such as View.VISIBLE or View.GONE, and it is
     * applied to the check icon of every row.
     */
    private int checkViewVisibility;

    private ImageView checkImageView;
    private TextView cardNameTextView;
    private ImageView editImageView;
    private QMUIRoundButton defaultView;

    public InvoiceListViewHolder(int checkViewVisibility) {
        this.checkViewVisibility = checkViewVisibility;
    }

    @Override
    public Object getContentView() {
        return R.layout.invoice_recoed_item;
    }

    @Override
    public void handleView(View itemView) {

        cardNameTextView = itemView.findViewById(R.id.card_name);
        editImageView = itemView.findViewById(R.id.edit);
        defaultView = itemView.findViewById(R.id.is_default);

        checkImageView = itemView.findViewById(R.id.check);

    }

    @Override
    public void handleData(final InvoiceBean invoiceBean, int position) {


        checkImageView.setVisibility(checkViewVisibility);
        // The icon's background comes from the bean's isCheck field, so a recycled row shows the
        // state stored in its bean and not the state of the row it last held.
        checkImageView.setBackgroundResource(invoiceBean.isCheck ? R.drawable.check : R.drawable.ic_unselected);
        cardNameTextView.setText(invoiceBean.invoiceCompanyName);

        // The badge shows only when defaultFlag equals "1"; any other value hides it with GONE, so
        // it takes no space.
        defaultView.setVisibility(invoiceBean.defaultFlag.equals("1") ? View.VISIBLE : View.GONE);

        editImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The activity is started from the clicked view's context, since the holder keeps
                // no Activity of its own.
                Intent intent = new Intent(v.getContext(), AddInvoiceActivity.class);

                // The whole bean goes in as an extra, so AddInvoiceActivity opens on this invoice
                // for editing.
                intent.putExtra("invoiceBean", invoiceBean);
                v.getContext().startActivity(intent);
            }
        });

    }

    @Override
    public void onCheckedChanged(InvoiceBean invoiceBean, int position, boolean isChecked) {

        // The state is stored in the bean first so that rebinding keeps it; the image only has its
        // selected state toggled, while handleData sets its background.
        invoiceBean.isCheck = isChecked;
        checkImageView.setSelected(isChecked);
    }

}
