/*
 * Maps the pairing error type to a string resource. It builds a new QuecPairErrorCode that keeps
 * the type, code, sub-code and cause but replaces the message with that text. The error argument
 * must be non-null, since its type is read first.
 */
package app.smartconfig;

import android.content.Context;

import com.galrenex.business.smart.config.R;

import pairing.QuecPairErrorCode;

/**
 * Gives a pairing result the text a pairing list shows under the device: the cloud's own message
 * for a refused bind, else the text of the pairing step that ended it.
 */
public final class PairingErrorMapper {
    private PairingErrorMapper() {
    }

    public static QuecPairErrorCode getErrorMessage(Context context, QuecPairErrorCode error) {
        int text;
        switch (error.getType()) {
            case QUEC_PAIRING_WIFI_BINDING_SUCCESS:
            case QUEC_PAIRING_BLE_BINDING_SUCCESS:
                text = R.string.quec_device_bind_success;
                break;
            case QUEC_PAIRING_BLE_CONNECTED_FAIL:
                text = R.string.quec_pairing_ble_connect_timeout;
                break;
            case QUEC_PAIRING_WIFI_GET_BINDING_CODE_FAIL:
                text = R.string.quec_pairing_device_fail;
                break;
            case QUEC_PAIRING_BLE_CODE_AUTH_FAIL:
                text = R.string.quec_pairing_device_ble_refuse;
                break;
            case QUEC_PAIRING_WIFI_BINDING_FAIL:
            case QUEC_PAIRING_BLE_BINDING_FAIL:
                // A binding failure that already has a non-empty message is returned as the same
                // object, so the cloud's text stays as it is. A null or empty message gets the
                // generic bind-failed text instead.
                if (error.getErrMessage() != null && !error.getErrMessage().isEmpty()) {
                    return error;
                }
                text = R.string.quec_pairing_device_bind_failed;
                break;
            // Any type not listed above, including other failures, gets the generic bind-fail
            // text.
            default:
                text = R.string.quec_device_bind_fail;
                break;
        }
        // context.getString resolves the text in the current locale; the type, codes and cause are
        // copied over unchanged.
        return new QuecPairErrorCode(error.getType(), error.getErrCode(), context.getString(text),
                error.getErrSubCode(), error.getErrCause());
    }
}
