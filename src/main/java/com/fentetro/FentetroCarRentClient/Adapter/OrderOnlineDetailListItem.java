/*
 * Shows one detail block per car of an order, made from an OrderItemDetailBean.CarListBean: a
 * title with license, brand and model, then rows of times, mileage and fees. Which rows are filled
 * or hidden depends on two adapter-wide values stored by setRDriverFrom. Status chooses between a
 * 4 layout and a 3 layout, and within each, RDriverFrom chooses between 0 and every other value.
 * setRDriverFrom has to run before rows are bound, because convert reads Status on every bind.
 */
package com.fentetro.FentetroCarRentClient.Adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;

import com.fentetro.FentetroCarRentClient.Base.Adapter.BaseQuickAdapter;
import com.fentetro.FentetroCarRentClient.Base.Adapter.BaseViewHolder;
import com.fentetro.FentetroCarRentClient.Bean.OrderItemDetailBean;
import com.fentetro.FentetroCarRentClient.R;
import com.fentetro.FentetroCarRentClient.Util.CommonUtil;
import com.fentetro.FentetroCarRentClient.Widget.MyTextHorizontal;

import java.util.List;

public class OrderOnlineDetailListItem extends BaseQuickAdapter<OrderItemDetailBean.CarListBean, BaseViewHolder> {

    /**
     * The default of -1 is treated like every value other than 0, so it selects the branches that
     * use the driver rows.
     */
    private int RDriverFrom = -1;
    /**
     * This stays null until setRDriverFrom is called. convert compares it with == 4, which unboxes
     * it, so a null value throws NullPointerException at the first bind.
     */
    private Integer Status;

    public OrderOnlineDetailListItem(@LayoutRes int layoutResId, @Nullable List<OrderItemDetailBean.CarListBean> data) {
        super(layoutResId, data);
    }

    /**
     * One pair applies to all rows at once. Rows already on screen only pick up new values when
     * the data is rebound, because nothing here refreshes the list.
     */
    public void setRDriverFrom(int RDriverFrom, Integer Status) {
        this.RDriverFrom = RDriverFrom;
        this.Status = Status;
    }


    @Override
    protected void convert(BaseViewHolder helper, OrderItemDetailBean.CarListBean item) {
        // Each bind looks up all nineteen row views, and the branch below decides which of them it
        // writes or hides.
        MyTextHorizontal Title = helper.getView(R.id.Title);
        MyTextHorizontal StartTime = helper.getView(R.id.StartTime);
        MyTextHorizontal TrueEndTime = helper.getView(R.id.TrueEndTime);
        MyTextHorizontal CarTimeOutFee = helper.getView(R.id.CarTimeOutFee);
        MyTextHorizontal StartMile = helper.getView(R.id.StartMile);
        MyTextHorizontal EndMile = helper.getView(R.id.EndMile);
        MyTextHorizontal OutMile = helper.getView(R.id.OutMile);
        MyTextHorizontal MileOutFee = helper.getView(R.id.MileOutFee);
        MyTextHorizontal PreAmount = helper.getView(R.id.PreAmount);
        MyTextHorizontal FinalAmount = helper.getView(R.id.FinalAmount);
        MyTextHorizontal Deposit = helper.getView(R.id.Deposit);
        MyTextHorizontal Feedinner = helper.getView(R.id.Feedinner);
        MyTextHorizontal Feelodge = helper.getView(R.id.Feelodge);
        MyTextHorizontal Oilfee = helper.getView(R.id.Oilfee);
        MyTextHorizontal OtherFee = helper.getView(R.id.OtherFee);
        MyTextHorizontal Remark = helper.getView(R.id.Remark);
        MyTextHorizontal DriverPreAmount = helper.getView(R.id.DriverPreAmount);
        MyTextHorizontal DriverFeeTotal = helper.getView(R.id.DriverFeeTotal);
        MyTextHorizontal DriverTimeOutFee = helper.getView(R.id.DriverTimeOutFee);
        // A null or empty part becomes "" so "null" never shows, but both spaces remain. License
        // AB123 with no brand and model X5 gives "AB123  X5".
        Title.setTextLeft((TextUtils.isEmpty(item.getCarLicense()) ? "" : item.getCarLicense()) + " " + (TextUtils.isEmpty(item.getBrand()) ? "" : item.getBrand()) + " " + (TextUtils.isEmpty(item.getModel()) ? "" : item.getModel()));
        // A Status other than 4 or 3 sets only the title. The other rows stay as the layout or
        // this view's previous bind left them.
        if (Status == 4) {
            // With RDriverFrom 0, the deposit is shown and the dinner, lodging and three driver
            // rows are hidden. Any other value hides the deposit, shows the three driver rows, and
            // fills dinner and lodging.
            if (RDriverFrom == 0) {
                StartTime.setTextRight(item.getStartTime());
                TrueEndTime.setTextRight(item.getTrueEndTime());
                // Money values pass through CommonUtil.twodot and get a ￥ prefix. Distances get 公里
                // appended, so 120 shows as 120公里.
                CarTimeOutFee.setTextRight("￥" + CommonUtil.twodot(item.getCarTimeOutFee()));
                StartMile.setTextRight(item.getStartMile() + "公里");
                EndMile.setTextRight(item.getEndMile() + "公里");
                OutMile.setTextRight(item.getOutMile() + "公里");
                MileOutFee.setTextRight("￥" + CommonUtil.twodot(item.getMileOutFee()));
                PreAmount.setTextRight("￥" + CommonUtil.twodot(item.getPreAmount()));
                FinalAmount.setTextRight("￥" + CommonUtil.twodot(item.getFinalAmount()));
                // Both status 4 branches set the visibility of Deposit and the three driver rows
                // explicitly, so binding either case after the other leaves these rows matching
                // RDriverFrom.
                Deposit.setVisibility(View.VISIBLE);
                Deposit.setTextRight("￥" + CommonUtil.twodot(item.getDeposit()));
                Feedinner.setVisibility(View.GONE);
                Feelodge.setVisibility(View.GONE);
                Oilfee.setTextRight("￥" + CommonUtil.twodot(item.getOilfee()));
                OtherFee.setTextRight("￥" + CommonUtil.twodot(item.getOtherFee()));
                Remark.setTextRight(item.getRemark());
                DriverPreAmount.setVisibility(View.GONE);
                DriverFeeTotal.setVisibility(View.GONE);
                DriverTimeOutFee.setVisibility(View.GONE);
            } else {
                StartTime.setTextRight(item.getStartTime());
                TrueEndTime.setTextRight(item.getTrueEndTime());
                CarTimeOutFee.setTextRight("￥" + CommonUtil.twodot(item.getCarTimeOutFee()));
                StartMile.setTextRight(item.getStartMile() + "公里");
                EndMile.setTextRight(item.getEndMile() + "公里");
                OutMile.setTextRight(item.getOutMile() + "公里");
                MileOutFee.setTextRight("￥" + CommonUtil.twodot(item.getMileOutFee()));
                PreAmount.setTextRight("￥" + CommonUtil.twodot(item.getPreAmount()));
                FinalAmount.setTextRight("￥" + CommonUtil.twodot(item.getFinalAmount()));
                Deposit.setVisibility(View.GONE);
                Feedinner.setTextRight("￥" + CommonUtil.twodot(item.getFeedinner()));
                Feelodge.setTextRight("￥" + CommonUtil.twodot(item.getFeelodge()));
                Oilfee.setTextRight("￥" + CommonUtil.twodot(item.getOilfee()));
                OtherFee.setTextRight("￥" + CommonUtil.twodot(item.getOtherFee()));
                Remark.setTextRight(item.getRemark());
                DriverPreAmount.setVisibility(View.VISIBLE);
                DriverPreAmount.setTextRight("￥" + CommonUtil.twodot(item.getDriverPreAmount()));
                DriverFeeTotal.setVisibility(View.VISIBLE);
                DriverFeeTotal.setTextRight("￥" + CommonUtil.twodot(item.getDriverFeeTotal()));
                DriverTimeOutFee.setVisibility(View.VISIBLE);
                DriverTimeOutFee.setTextRight("￥" + CommonUtil.twodot(item.getDriverTimeOutFee()));
            }
        } else if (Status == 3) {
            // In both status 3 branches, CarTimeOutFee, EndMile, OutMile, MileOutFee and
            // FinalAmount are hidden, along with dinner and lodging, so fewer rows remain than for
            // status 4.
            if (RDriverFrom == 0) {
                StartTime.setTextRight(item.getStartTime());
                // Here the TrueEndTime row is filled from getEndTime, whereas status 4 fills it
                // from getTrueEndTime.
                TrueEndTime.setTextRight(item.getEndTime());
                StartMile.setTextRight(item.getStartMile() + "公里");
                PreAmount.setTextRight("￥" + CommonUtil.twodot(item.getPreAmount()));
                Deposit.setTextRight("￥" + CommonUtil.twodot(item.getDeposit()));
                Oilfee.setTextRight("￥" + CommonUtil.twodot(item.getOilfee()));
                OtherFee.setTextRight("￥" + CommonUtil.twodot(item.getOtherFee()));
                Remark.setTextRight(item.getRemark());
                CarTimeOutFee.setVisibility(View.GONE);
                EndMile.setVisibility(View.GONE);
                OutMile.setVisibility(View.GONE);
                MileOutFee.setVisibility(View.GONE);
                FinalAmount.setVisibility(View.GONE);
                Feedinner.setVisibility(View.GONE);
                Feelodge.setVisibility(View.GONE);
                DriverPreAmount.setVisibility(View.GONE);
                DriverFeeTotal.setVisibility(View.GONE);
                DriverTimeOutFee.setVisibility(View.GONE);
            } else {
                StartTime.setTextRight(item.getStartTime());
                TrueEndTime.setTextRight(item.getEndTime());
                StartMile.setTextRight(item.getStartMile() + "公里");
                PreAmount.setTextRight("￥" + CommonUtil.twodot(item.getPreAmount()));
                // In this branch the driver advance amount takes the place of the deposit. The
                // deposit is hidden, along with the other two driver rows.
                DriverPreAmount.setTextRight("￥" + CommonUtil.twodot(item.getDriverPreAmount()));
                Oilfee.setTextRight("￥" + CommonUtil.twodot(item.getOilfee()));
                OtherFee.setTextRight("￥" + CommonUtil.twodot(item.getOtherFee()));
                Remark.setTextRight(item.getRemark());
                Deposit.setVisibility(View.GONE);
                CarTimeOutFee.setVisibility(View.GONE);
                EndMile.setVisibility(View.GONE);
                OutMile.setVisibility(View.GONE);
                MileOutFee.setVisibility(View.GONE);
                FinalAmount.setVisibility(View.GONE);
                Feedinner.setVisibility(View.GONE);
                Feelodge.setVisibility(View.GONE);
                DriverFeeTotal.setVisibility(View.GONE);
                DriverTimeOutFee.setVisibility(View.GONE);
            }
        }
    }
}
