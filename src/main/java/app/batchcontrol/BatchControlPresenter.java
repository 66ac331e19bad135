/*
 * Holds a copy of the target devices and turns one property value into a single command for all of
 * them. show sends STRUCT properties to their own activity and routes every other type to
 * showWithListener, which picks a popup by data type and gives it an optional save listener.
 * ChoicePop, the only popup built here, either hands the chosen value to that listener or asks its
 * sender to build the JSON with toCommand and send it with sendCommand. sendCommand addresses
 * every stored device and reports the outcome as a toast.
 */
package app.batchcontrol;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.galrenex.app.device.bean.BooleanSpecs;
import com.galrenex.app.device.bean.ModelBasic;
import com.galrenex.app.device.bean.QuecBatchControlDeviceModel;
import com.galrenex.app.device.bean.QuecBatchControlModel;
import com.galrenex.app.device.deviceservice.BatchControlService;
import com.galrenex.basic.common.entity.QuecCommonModel;
import com.galrenex.business.device.group.R;
import com.galrenex.business.device.group.popup.BatchControlBasePopup;
import com.galrenex.business.device.group.popup.BatchControlDatePop;
import com.galrenex.business.device.group.popup.BatchControlNumberPop;
import com.galrenex.business.device.group.popup.BatchControlTextPop;
import com.galrenex.business.device.group.ui.control.BatchControlStructActivity;
import com.galrenex.business.device.list.api.model.DeviceModel;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import app.toast.ToastUtils2;

/**
 * Batch control of the chosen devices: opens the value popup that fits a property's data type
 * (a choice for BOOL and ENUM, a slider for numbers, text, a date or countdown picker, the struct
 * page for STRUCT) and sends the chosen values to every device at once (/enduserapi/evteMexDevice).
 */
public class BatchControlPresenter {

    /**
     * The presenter keeps its own list, so later changes to the caller's list do not change the
     * targets.
     */
    private final List<DeviceModel> devices = new ArrayList<>();

    public void setDevices(List<DeviceModel> devices) {
        this.devices.clear();
        // A null argument leaves the list empty, and sendCommand then has no target devices.
        if (devices != null) {
            this.devices.addAll(devices);
        }
    }

    /**
     * Opens the popup for the property; the value chosen there is sent to the devices.
     */
    public void show(Context context, ModelBasic model) {
        // STRUCT properties skip the popups and the save listener; the activity gets a fresh copy
        // of the devices.
        if (TextUtils.equals(model.getDataType(), "STRUCT")) {
            BatchControlStructActivity.start(context, model, new ArrayList<>(devices));
            return;
        }
        // Passing this as sender with no listener means a choice made in ChoicePop is sent
        // straight to the devices.
        showWithListener(context, model, this, null);
    }

    /**
     * Opens the popup for the property. A listener gets the chosen value instead of the devices;
     * without one, sender sends it.
     */
    public void showWithListener(Context context, ModelBasic model, BatchControlPresenter sender, BatchControlBasePopup.SaveListener listener) {
        BatchControlBasePopup popup;
        // Type names match exactly and case-sensitively, "countdown" in lower case included. An
        // unknown type shows nothing, and a null type makes the string switch throw
        // NullPointerException.
        switch (model.getDataType()) {
            case "BOOL":
            case "ENUM":
                // Only the choice list is given the sender; the other popups receive just the save
                // listener below.
                popup = new ChoicePop(context, model, sender);
                break;
            case "INT":
            case "FLOAT":
            case "DOUBLE":
                popup = new BatchControlNumberPop(context, model);
                break;
            case "TEXT":
                popup = new BatchControlTextPop(context, model);
                break;
            case "DATE":
            case "countdown":
                popup = new BatchControlDatePop(context, model);
                break;
            default:
                return;
        }
        // The listener is set before the popup is shown, and null is allowed.
        popup.setSaveListener(listener);
        popup.showPopupWindow();
    }

    /**
     * The data sent for one property value: [{"code": value}], the value typed as the thing model
     * gives it (true/false, a whole number, a decimal or text).
     */
    public String toCommand(ModelBasic model, String value) {
        QuecCommonModel command = new QuecCommonModel();
        switch (model.getDataType()) {
            case "BOOL":
                // parseBoolean yields true only for "true" in any letter case; "1" becomes false.
                command.withBoolean(model.getCode(), Boolean.parseBoolean(value));
                break;
            case "INT":
            case "ENUM":
            case "DATE":
            case "countdown":
                // These types travel as whole numbers: "30" becomes 30, while "1.5" or an empty
                // string throws NumberFormatException.
                command.withNumber(model.getCode(), Long.parseLong(value));
                break;
            case "FLOAT":
            case "DOUBLE":
                // BigDecimal keeps the decimal text exact; "0.1" is sent as 0.1 with no binary
                // rounding.
                command.withNumber(model.getCode(), new BigDecimal(value));
                break;
            default:
                command.withString(model.getCode(), value);
                break;
        }
        // The command is sent as JSON array text, the form sendCommand passes on as data.
        return command.toJsonArray().toString();
    }

    /**
     * Sends the data to every device and tells whether all of them took it.
     */
    public void sendCommand(Activity activity, ModelBasic model, String data) {
        List<QuecBatchControlDeviceModel> targets = new ArrayList<>();
        for (DeviceModel device : devices) {
            // Each target names only its product key and device key; the other two arguments stay
            // null.
            targets.add(new QuecBatchControlDeviceModel(device.getProductKey(), device.getDeviceKey(), null, null));
        }
        BatchControlService.INSTANCE.batchControl(data, targets, 1, null, result -> {
            // The answer can arrive after the screen has started closing, and then no toast is
            // shown.
            if (activity.isFinishing()) {
                return;
            }
            QuecBatchControlModel sent = result.getData();
            // Success needs all three: a successful result, a data body, and no failed devices. A
            // single failing device shows the error instead.
            if (result.isSuccess() && sent != null && (sent.getFailList() == null || sent.getFailList().isEmpty())) {
                ToastUtils2.showToast(R.string.quec_send_success);
            } else {
                // The server's message is preferred, and the generic send error is used only when
                // it is empty.
                ToastUtils2.showError(TextUtils.isEmpty(result.getMsg()) ? activity.getString(R.string.quec_control_send_commond) : result.getMsg());
            }
        });
    }

    /**
     * The values of a BOOL or ENUM property as a list; tapping one chooses it.
     */
    private static final class ChoicePop extends BatchControlBasePopup {

        private final ModelBasic model;
        private final BatchControlPresenter sender;

        ChoicePop(Context context, ModelBasic model, BatchControlPresenter sender) {
            super(context);
            this.model = model;
            this.sender = sender;
            setContentView(R.layout.quec_device_group_pop_batch_control_bool);
        }

        @Override
        public void onViewCreated(@NonNull View contentView) {
            super.onViewCreated(contentView);
            contentView.findViewById(R.id.img_close).setOnClickListener(v -> dismiss());
            ((TextView) contentView.findViewById(R.id.tv_title)).setText(model.getName());
            RecyclerView recycler = contentView.findViewById(R.id.recycler);
            recycler.setLayoutManager(new LinearLayoutManager(getContext()));
            BaseQuickAdapter<BooleanSpecs, BaseViewHolder> adapter = new BaseQuickAdapter<BooleanSpecs, BaseViewHolder>(R.layout.quec_device_group_item_batch_control_bool_enum_pop) {
                @Override
                protected void convert(@NonNull BaseViewHolder holder, BooleanSpecs item) {
                    holder.setText(R.id.tv_name, item.getName());
                }
            };
            // BOOL and ENUM specs must be BooleanSpecs. The cast is unchecked, so a mismatch
            // throws ClassCastException only when an item is read.
            adapter.setList((List<BooleanSpecs>) model.getSpecs());
            adapter.setOnItemClickListener((a, view, position) -> choose(adapter.getItem(position)));
            recycler.setAdapter(adapter);
        }

        private void choose(BooleanSpecs item) {
            if (saveListener != null) {
                // The listener receives the display name as well as the raw value, for example so
                // the choice can be shown before it is sent.
                saveListener.onResult(item.getName(), item.getValue());
            } else {
                sender.sendCommand(getContext(), model, sender.toCommand(model, item.getValue()));
            }
            // The popup closes after either path, so one tap means one choice.
            dismiss();
        }
    }
}
