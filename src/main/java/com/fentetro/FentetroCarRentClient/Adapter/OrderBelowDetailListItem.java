/*
 * Binds the per-car detail lines of an order, one row per car. Which lines appear and what they
 * show depend on two adapter-wide values set through setRDriverFrom: the order status, where only
 * 4 and 3 are handled, and whether RDriverFrom is 0 or anything else. Because both values live on
 * the adapter, every row bound after the call takes the same branch, and setRDriverFrom has to run
 * before the first bind.
 */
package com.fentetro.FentetroCarRentClient.Adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;

import com.fentetro.FentetroCarRentClient.Base.Adapter.BaseQuickAdapter;
import com.fentetro.FentetroCarRentClient.Base.Adapter.BaseViewHolder;
import com.fentetro.FentetroCarRentClient.Bean.OrderBelowDetailBean;
import com.fentetro.FentetroCarRentClient.R;
import com.fentetro.FentetroCarRentClient.Util.CommonUtil;
import com.fentetro.FentetroCarRentClient.Widget.MyTextHorizontal;

import java.util.List;

public class OrderBelowDetailListItem extends BaseQuickAdapter<OrderBelowDetailBean.CarListBean, BaseViewHolder> {

    /**
     * Defaults to -1, which is not 0 and so takes the same branches as any other non-zero value.
     */
    private int RDriverFrom = -1;
    /**
     * Stays null until setRDriverFrom runs; convert unboxes it with intValue, which throws
     * NullPointerException while it is still null.
     */
    private Integer Status;

    /**
     * Sets both values together; rows already on screen keep what they showed until the adapter
     * binds them again.
     */
    public void setRDriverFrom(int RDriverFrom, Integer Status) {
        this.RDriverFrom = RDriverFrom;
        this.Status = Status;
    }


    public OrderBelowDetailListItem(@LayoutRes int layoutResId, @Nullable List<OrderBelowDetailBean.CarListBean> data) {
        super(layoutResId, data);
    }

    /**
     * Looks up every MyTextHorizontal line of the row, sets the title, then fills or hides the
     * other lines by status and RDriverFrom; any status other than 4 or 3 sets only the title.
     */
    @Override
    protected void convert(BaseViewHolder holder, OrderBelowDetailBean.CarListBean item) {


        MyTextHorizontal Title = holder.getView(R.id.Title);
        MyTextHorizontal StartTime = holder.getView(R.id.StartTime);
        MyTextHorizontal TrueEndTime = holder.getView(R.id.TrueEndTime);
        MyTextHorizontal CarTimeOutFee = holder.getView(R.id.CarTimeOutFee);
        MyTextHorizontal StartMile = holder.getView(R.id.StartMile);
        MyTextHorizontal EndMile = holder.getView(R.id.EndMile);
        MyTextHorizontal OutMile = holder.getView(R.id.OutMile);
        MyTextHorizontal MileOutFee = holder.getView(R.id.MileOutFee);
        MyTextHorizontal PreAmount = holder.getView(R.id.PreAmount);
        MyTextHorizontal FinalAmount = holder.getView(R.id.FinalAmount);
        MyTextHorizontal Deposit = holder.getView(R.id.Deposit);
        MyTextHorizontal Feedinner = holder.getView(R.id.Feedinner);
        MyTextHorizontal Feelodge = holder.getView(R.id.Feelodge);
        MyTextHorizontal Oilfee = holder.getView(R.id.Oilfee);
        MyTextHorizontal OtherFee = holder.getView(R.id.OtherFee);
        MyTextHorizontal Remark = holder.getView(R.id.Remark);
        MyTextHorizontal DriverPreAmount = holder.getView(R.id.DriverPreAmount);
        MyTextHorizontal DriverFeeTotal = holder.getView(R.id.DriverFeeTotal);
        MyTextHorizontal DriverTimeOutFee = holder.getView(R.id.DriverTimeOutFee);

        // Empty or null parts become empty strings but are still joined by single spaces, so an
        // empty license with brand X and model Y gives " X Y".
        Title.setTextLeft((TextUtils.isEmpty(item.getCarLicense()) ?
                "" : item.getCarLicense()) + " " + (TextUtils.isEmpty(item.getBrand()) ?
                "" : item.getBrand()) + " " + (TextUtils.isEmpty(item.getModel()) ? "" : item.getModel()));
        // Status 4 fills the actual end time, the overtime and mileage lines and the final amount;
        // the status 3 branch below fills none of these.
        if (Status.intValue() == 4) {
            // With RDriverFrom 0 the Deposit line is shown, while Feedinner, Feelodge and the
            // three Driver lines are hidden.
            if (RDriverFrom == 0) {
                StartTime.setTextRight(item.getStartTime());
                TrueEndTime.setTextRight(item.getTrueEndTime());
                // Every money line is the ￥ sign followed by the value passed through
                // CommonUtil.twodot.
                CarTimeOutFee.setTextRight("￥" + CommonUtil.twodot(item.getCarTimeOutFee()));
                // Mileages are printed as the getters return them with the 公里 suffix, so 120
                // becomes "120公里".
                StartMile.setTextRight(item.getStartMile() + "公里");
                EndMile.setTextRight(item.getEndMile() + "公里");
                OutMile.setTextRight(item.getOutMile() + "公里");
                MileOutFee.setTextRight("￥" + CommonUtil.twodot(item.getMileOutFee()));
                // PreAmount is boxed and keeps its cents. A null value fails here.
                PreAmount.setTextRight("￥" + CommonUtil.twodot(item.getPreAmount()));
                FinalAmount.setTextRight("￥" + CommonUtil.twodot(item.getFinalAmount()));
                Deposit.setVisibility(View.VISIBLE);
                Deposit.setTextRight("￥" + CommonUtil.twodot(item.getDeposit()));
                Feedinner.setVisibility(View.GONE);
                Feelodge.setVisibility(View.GONE);
                Oilfee.setTextRight("￥" + CommonUtil.twodot(item.getOilfee()));
                OtherFee.setTextRight("￥" + CommonUtil.twodot(item.getOtherFee()));
                // Remark is shown as returned, with no empty check.
                Remark.setTextRight(item.getRemark());
                DriverPreAmount.setVisibility(View.GONE);
                DriverFeeTotal.setVisibility(View.GONE);
                DriverTimeOutFee.setVisibility(View.GONE);
            } else {

                // Any other RDriverFrom swaps these: Deposit is hidden, while Feedinner, Feelodge
                // and the three Driver lines are filled and made visible.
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

        } else if (Status.intValue() == 3) {
            // Status 3 puts the scheduled end from getEndTime into the TrueEndTime line, and hides
            // CarTimeOutFee, EndMile, OutMile, MileOutFee and FinalAmount.
            if (RDriverFrom == 0) {
                StartTime.setTextRight(item.getStartTime());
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

                // For other RDriverFrom values DriverPreAmount is filled next to PreAmount, while
                // Deposit and the two remaining Driver lines are hidden.
                StartTime.setTextRight(item.getStartTime());
                TrueEndTime.setTextRight(item.getEndTime());
                StartMile.setTextRight(item.getStartMile() + "公里");
                PreAmount.setTextRight("￥" + CommonUtil.twodot(item.getPreAmount()));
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
