/*
 * A confirmation dialog for a refund deduction. The constructor only stores the context and
 * amount; builder inflates layout_return_money_dialog, writes the amount into the message and
 * wires the buttons; show then displays the dialog. builder must therefore run before show or any
 * click. The close image and the cancel button just dismiss. The confirm button goes to this
 * class's onClick, which dismisses and forwards the click to the registered listener. builder and
 * the listener setter return this for chaining.
 */
package com.fentetro.FentetroCarRentClient.Widget;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.fentetro.FentetroCarRentClient.R;

public class  ReturnMoneyDialog implements View.OnClickListener {
    private Context context;
    private Dialog dialog;
    private String money;
    private ImageView img_close;
    private TextView btn_return_cancel;
    private TextView  btn_return_confirm,txt_return_money;
    private OnOrderCancelReturnClickListener onOrderCancelReturnClickListener = null;

    public ReturnMoneyDialog(Context context,String money) {
        this.context = context;
        this.money=money;
    }
    //初始化
    public ReturnMoneyDialog builder(){
        View layout = LayoutInflater.from(context).inflate(R.layout.layout_return_money_dialog, null);
        img_close = (ImageView) layout.findViewById(R.id.img_close);
        txt_return_money = (TextView) layout.findViewById(R.id.txt_return_money);
        btn_return_cancel = (TextView) layout.findViewById(R.id.btn_return_cancel);
        btn_return_confirm = (TextView) layout.findViewById(R.id.btn_return_confirm);
        // The amount is inserted as given, without formatting; for example, money "20" yields
        // 按照退款规则将扣除20元！.
        txt_return_money.setText("按照退款规则将扣除"+money+"元！");
        img_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        btn_return_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        btn_return_confirm.setOnClickListener(this);

        img_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        dialog = new Dialog(context, R.style.MoneyDialogStyle);
        // Unlike IssingQyDialog, this dialog can be cancelled by a back press or an outside touch.
        dialog.setCancelable(true);
        dialog.setContentView(layout);
        return this;
    }

    public void show(){
        dialog.show();
    }

    /**
     * The field is read only when confirm is clicked, so the listener can be set before or after
     * builder.
     */
    public ReturnMoneyDialog setOnOrderCancelReturnClickListener(OnOrderCancelReturnClickListener listener){
        onOrderCancelReturnClickListener = listener;
        return this;
    }

    @Override
    public void onClick(View v) {
        // With no listener registered, confirm does nothing, not even dismiss. With one
        // registered, the dialog closes before the callback runs.
        if (onOrderCancelReturnClickListener != null) {
            dialog.dismiss();
            onOrderCancelReturnClickListener.onOrderCancelReturnClick(v);
        }
    }

    public interface  OnOrderCancelReturnClickListener{
        void onOrderCancelReturnClick(View v);
    }
}
