/*
 * Builds and immediately shows a non-cancelable dialog from layout_callqiye_dialog, because the
 * constructor runs builder and builder ends by calling show. The close image dismisses it. The two
 * zoom-text buttons keep the layout's own visibility until setViewListener chooses which ones
 * appear. setPhoneListener gives both buttons one shared click handler, which receives the clicked
 * View to tell them apart. The Dialog and its views are built once; showlog re-shows that same
 * instance and dismisslog hides it.
 */
package com.fentetro.FentetroCarRentClient.Widget;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.fentetro.FentetroCarRentClient.R;

public class IssingQyDialog  {
    private Context context;
    private Dialog dialog;

    private SingleLineZoomTextView btn_qianyue,btn_login;
    private ImageView iv_cacel;

    /**
     * The dialog is already on screen when the constructor returns, so callers set visibility and
     * listeners on a visible dialog.
     */
    public IssingQyDialog(Context context,String   phone) {
        this.context = context;
        builder(phone);
    }


    //初始化
    private void builder(String str_mobile) {
        View layout = LayoutInflater.from(context).inflate(R.layout.layout_callqiye_dialog, null);
        btn_qianyue = (SingleLineZoomTextView) layout.findViewById(R.id.btn_qianyue);
        btn_login  = (SingleLineZoomTextView) layout.findViewById(R.id.btn_login);
        iv_cacel = (ImageView) layout.findViewById(R.id.iv_cacel);



        dialog = new Dialog(context, R.style.DialogDefStyle);
        // With cancel disabled, back presses and outside touches do not close it; the close image
        // and dismisslog are how this code closes it.
        dialog.setCancelable(false);
        dialog.setContentView(layout);
        dialog.setCancelable(false);





        iv_cacel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
            }
        });



        if (dialog.isShowing()) {
            dialog.dismiss();
        }

        if(dialog!=null){
            dialog.show();
        }
    }
    /**
     * Each button is VISIBLE when its flag is true and GONE otherwise; for example, (false, true)
     * leaves only btn_login shown and takes btn_qianyue out of the layout.
     */
    public void setViewListener(boolean isQianyue, boolean isLogin){
        if (btn_qianyue!=null&&isQianyue){
            btn_qianyue.setVisibility(View.VISIBLE);
        }else if (btn_qianyue!=null){
            btn_qianyue.setVisibility(View.GONE);
        }
        if (btn_login!=null&&isLogin){
            btn_login.setVisibility(View.VISIBLE);
        }else if (btn_login!=null){
            btn_login.setVisibility(View.GONE);
        }
    }

    public void setPhoneListener(View.OnClickListener onPhoneListener){
        if (btn_login!=null)
            btn_login.setOnClickListener(onPhoneListener);
        if (btn_qianyue!=null)
            btn_qianyue.setOnClickListener(onPhoneListener);

    }

    /**
     * Dismissing first means a call made while the dialog is showing hides and then re-shows the
     * same Dialog instance.
     */
    public void showlog(){
        if (dialog.isShowing()) {
            dialog.dismiss();
        }

        if(dialog!=null){
            dialog.show();
        }

    }

    public void dismisslog(){
        if(dialog!=null){
            dialog.dismiss();
        }

    }


}
