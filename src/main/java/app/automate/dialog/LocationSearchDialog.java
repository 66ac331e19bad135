/*
 * Bottom sheet dialog that lets the user pick a place in several ways: typing into a search box
 * that fetches map suggestions, tapping a suggestion, tapping the map or a map point of interest,
 * or starting from a preset "longitude,latitude" string. Each path writes the shared latitude and
 * longitude fields and may fill the search box. The searchEnabled flag stops those programmatic
 * text changes from starting another suggestion search. Layout and listeners are set up in show(),
 * not onCreate(), so views exist only after show(). Confirming hands the city and a
 * "longitude,latitude" string to the registered listener, and every dismiss destroys the map view.
 */
package app.automate.dialog;

import location.callback.LocationListener;
import location.callback.OnMapClickListener;
import location.callback.OnMapPoiClickListener;
import LocationListeners.BaiduSuggestionListener;
import LocationModels.PlaceInfo;
import LocationModels.PoiResult;
import location.callback.GeoResultListener;
import location.callback.PoiDetailCallback;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.galrenex.basic.common.base.QuecBaseApp;
import app.toast.ToastUtils2;
import com.galrenex.business.automate.R;
import com.galrenex.business.automate.effectTime.dialog.FamilySearchLocationAdapter;
import com.galrenex.oem.config.QuecOemAppConfig;
import com.galrenex.oem.config.utils.QuecDarkModeUtil;
import com.galrenex.sdk.map.quecmodel.LatLngModel;
import com.galrenex.sdk.map.quecmodel.QuecLocationDataModel;
import com.galrenex.sdk.map.view.QuecMapView;
import com.galrenex.sdk.mvvm.activity.QuecBaseVMActivity;

import listener.OnSingleClickListener;
import app.location.LocationProxy;

import java.util.ArrayList;
import java.util.List;

public class LocationSearchDialog extends Dialog implements OnMapClickListener, OnMapPoiClickListener, GeoResultListener, BaiduSuggestionListener {
    private OnLocationSelectedListener listener;
    private Context context;
    private ConstraintLayout permissionLayout;

    private TextView goSettingText;
    private ImageView backButton;
    private TextView sureButton;
    private EditText searchInput;
    private RecyclerView resultList;
    private ImageView clearButton;
    private String selectedAddress;
    private QuecMapView mapView;
    private double longitude;
    private double latitude;
    private BaseQuickAdapter resultAdapter;
    /**
     * Region passed to every suggestion search; it is replaced by the city of a POI detail result
     * after a suggestion is tapped.
     */
    String city = "中国";
    /**
     * Optional preset in "longitude,latitude" order; when set, refreshLocation marks it on the map
     * instead of starting device location.
     */
    private String initialLocation;
    /**
     * Set by refreshLocation from the fine location permission; it gates auto-locating, the
     * permission banner and the confirm check.
     */
    private boolean hasPermission = false;

    /**
     * While false, text changes in the search box query no suggestions; it is cleared around
     * programmatic setText calls and restored either at once or after 2000 ms.
     */
    boolean searchEnabled = true;
    /**
     * Created in onCreate on the main looper; used for the delayed re-enabling of searchEnabled
     * and for the deferred reverse geocode.
     */
    Handler mainHandler;

    public interface OnLocationSelectedListener {
        void onLocationSelected(String city, String address);
    }

    public LocationSearchDialog(@NonNull Context context) {
        this(context, R.style.quec_scene_BottomDialog);
        this.context = context;
    }

    public LocationSearchDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mainHandler = new Handler(Looper.getMainLooper());

        Window window = getWindow();
        // Dialog.show() runs onCreate before returning, so this feature request comes before the
        // setContentView call in show().
        window.requestFeature(Window.FEATURE_NO_TITLE);
        window.setGravity(Gravity.BOTTOM);
    }

    @Override
    public void show() {
        super.show();
        // All view wiring happens after super.show(), so each call to show() re-inflates the
        // layout and re-registers listeners; anything touching views, refreshLocation included,
        // needs show() to have run.
        setContentView(R.layout.quec_auto_select_location_dialog);
        this.setCanceledOnTouchOutside(false);

        setFullWidth();
        initViews();
        initData();
        setListeners();
    }


    private void initViews() {
        backButton = findViewById(R.id.ivBack);
        sureButton = findViewById(R.id.tv_sure);
        resultList = findViewById(R.id.recyclerview);
        searchInput = findViewById(R.id.editName);
        mapView = findViewById(R.id.quecMapView);
        clearButton = findViewById(R.id.ivCloseContent);
        goSettingText = findViewById(R.id.tvGoSetting);
        permissionLayout = findViewById(R.id.rlPermission);
        View noPrivacyBackgroundView = findViewById(R.id.bgNoPrivacy);
        View textName = findViewById(R.id.tv_location);
        View textInfo = findViewById(R.id.tvDescription);

        // Dark mode only changes the no-permission background and the two text colors; the rest of
        // the layout is the same in both modes.
        if (QuecDarkModeUtil.INSTANCE.isDarkMode(QuecBaseApp.getInstance())) {
            noPrivacyBackgroundView.setBackgroundColor(Color.parseColor("#06131E"));
            ((TextView) textName).setTextColor(getContext().getResources().getColor(com.galrenex.basic.ui.R.color.white));
            ((TextView) textInfo).setTextColor(getContext().getResources().getColor(com.galrenex.basic.ui.R.color.white));

        } else {
            noPrivacyBackgroundView.setBackgroundColor(Color.parseColor("#E0F2FF"));
            ((TextView) textName).setTextColor(getContext().getResources().getColor(com.galrenex.ui.config.R.color.M0));
            ((TextView) textInfo).setTextColor(getContext().getResources().getColor(com.galrenex.ui.config.R.color.M0));
        }

        resultList.setLayoutManager(new LinearLayoutManager(context));
        // onSuccess clears and refills the adapter's own data list in place, so the adapter starts
        // with an empty mutable list.
        resultAdapter = new FamilySearchLocationAdapter(context, new ArrayList());
        resultAdapter.setOnItemClickListener((adapter, view, position) -> onPoiItemClick(adapter, view, position));
        resultList.setAdapter(resultAdapter);


        searchInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String trim = s.toString().trim();
                // An empty or all-space query hides both the clear button and the result list
                // without searching; for example, "  " trims to "" and takes this branch.
                if (TextUtils.isEmpty(trim) || trim.length() <= 0) {
                    clearButton.setVisibility(View.GONE);
                    resultList.setVisibility(View.GONE);
                } else {
                    clearButton.setVisibility(View.VISIBLE);
                    // Programmatic text changes (picked suggestion, POI name, geocode result,
                    // preset) run with searchEnabled false, so they do not reopen the suggestion
                    // list.
                    if (searchEnabled) {
                        mapView.searchSuggestion(city, trim);
                    }
                }
            }
        });

        clearButton.setOnClickListener(v -> {
            onClearClick(v);
        });

        mapView.setQuecGeoResultListener(this);

        mapView.setQuecLocationListener(new LocationListener() {
            @Override
            public void onLocation(QuecLocationDataModel quecLocationDataModel) {
                ((QuecBaseVMActivity) context).showLoading(false);
                latitude = quecLocationDataModel.getLatitude();
                longitude = quecLocationDataModel.getLongitude();
            }
        });

        goSettingText.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                // Opens this app's system details page so the user can grant location permission;
                // NEW_TASK allows starting it from a context that is not an activity.
                Intent intent = new Intent();
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                Uri uri = Uri.fromParts("package", context.getPackageName(), null);
                intent.setData(uri);
                context.startActivity(intent);
            }
        });

        mapView.setQuecSuggestionSearchListener(this);
        mapView.setOnMapClickListener(this);
        mapView.setOnMapPoiClickListener(this);

        // The permission check and initial positioning run only after the map view and every
        // listener above are attached.
        refreshLocation();
    }

    private void onPoiItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The item is taken from the adapter's current data. The list is then hidden and the
        // address is written into the box with search off, and a POI detail lookup fetches exact
        // coordinates and city.
        PlaceInfo quecCity = (PlaceInfo) adapter.getData().get(position);

        resultList.setVisibility(View.GONE);
        // Keep the text change below from starting a new suggestion search
        searchEnabled = false;
        searchInput.setText(quecCity.getAddress());
        selectedAddress = quecCity.getAddress();

        // Search stays off for 2000 ms after the pick, so typing during that window starts no
        // suggestion search.
        mainHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                searchEnabled = true;
            }
        }, 2000);

        mapView.getPoiDetail(quecCity, new PoiDetailCallback() {
            @Override
            public void onEvent(PlaceInfo quecCity) {
                Log.i("map", "getPoiDetail-onResult");
                // The detail result overwrites the city, address and coordinates that onSureClick
                // later reads; then a reverse geocode is requested through LocationProxy.
                city = quecCity.getCity();
                selectedAddress = quecCity.getAddress();
                LatLngModel tipPoint = new LatLngModel(quecCity.getLatitude(),
                        quecCity.getLongitude());
                mapView.showMarker(tipPoint);

                longitude = quecCity.getLongitude();
                latitude = quecCity.getLatitude();
                LocationProxy.getInstance().reverseGeocode(latitude, longitude);
                Log.i("map", "getPoiDetail-onResult,(longitude,latitude)=(" + longitude + "," + latitude + ")");
            }

            @Override
            public void onProgress(String progress, String message) {
                Log.i("errorMsg", message);
            }
        });
    }

    private void setFullWidth() {
        WindowManager wm = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        WindowManager.LayoutParams params = getWindow().getAttributes();
        // Window width is set to the display width in pixels so the bottom sheet spans the screen.
        params.width = wm.getDefaultDisplay().getWidth();
        getWindow().setAttributes(params);
    }


    private void initData() {
    }

    private void setListeners() {
        backButton.setOnClickListener(v -> onBackClick(v));
        sureButton.setOnClickListener(v -> onSureClick(v));
    }


    private void onClearClick(View v) {
        searchInput.setText("");
    }

    /**
     * Everything optional is hidden first. The search card, separator lines and confirm button
     * come back only when the map feature is enabled, and the permission banner only in that case
     * with permission missing.
     */
    private void updateViewVisibility() {
        permissionLayout.setVisibility(View.GONE);
        findViewById(R.id.card_search).setVisibility(View.GONE);
        findViewById(R.id.view_line).setVisibility(View.GONE);
        findViewById(R.id.view_line2).setVisibility(View.GONE);
        sureButton.setVisibility(View.INVISIBLE);

        if (QuecOemAppConfig.business.isSupportMap()) {
            if (!hasPermission) {
                permissionLayout.setVisibility(View.VISIBLE);
            }
            findViewById(R.id.card_search).setVisibility(View.VISIBLE);
            findViewById(R.id.view_line).setVisibility(View.VISIBLE);
            findViewById(R.id.view_line2).setVisibility(View.VISIBLE);
            sureButton.setVisibility(View.VISIBLE);
        }

    }

    private void onBackClick(View v) {
        dismiss();
    }

    private void onSureClick(View v) {
        // A toast refuses confirmation only when permission is missing and longitude is still
        // exactly 0, meaning no point came from a tap, suggestion or preset; with permission
        // granted, a longitude of 0 passes this check.
        if (!hasPermission && longitude == 0) {
            ToastUtils2.show(R.string.quec_family_open_location);
            return;
        }
        // An empty search box also blocks confirmation, with no message.
        if (TextUtils.isEmpty(searchInput.getText().toString())) {
            return;
        }
        dismiss();
        if (listener != null) {
            // The listener gets the city and the coordinates rather than the address text; for
            // example, longitude 116.4 and latitude 39.9 give "116.4,39.9".
            String longitudeLatitude = longitude + "," + latitude;
            listener.onLocationSelected(city, longitudeLatitude);
        }
    }

    @Override
    public void onSuccess(PoiResult quecPoiResult) {
        List<PlaceInfo> quecCityList = quecPoiResult.getPoiList();

        // Results appear only when the list is non-empty and the box still has text, so a response
        // that arrives after the box was cleared leaves the list hidden.
        if (quecCityList != null && quecCityList.size() > 0 && searchInput.getText().toString().length() > 0) {
            resultList.setVisibility(View.VISIBLE);
            List data = resultAdapter.getData();
            data.clear();
            data.addAll(quecCityList);
            resultAdapter.notifyDataSetChanged();
        } else {
            resultList.setVisibility(View.GONE);
        }
    }

    @Override
    public void dismiss() {
        // The map view is torn down on every dismiss path, back and confirm alike, before the
        // dialog closes.
        mapView.onDestroy();
        super.dismiss();
    }

    public void setInitialLocation(String initialLocation) {
        this.initialLocation = initialLocation;
    }

    @Override
    public void onFailure(String progress, String message) {
        Log.i("onFail", progress);
        Log.i("onFail", message);
    }

    /**
     * A tap on the map picks that point; its address follows through onGeoResult.
     */
    @Override
    public void onMapClick(LatLngModel latLng) {
        latitude = latLng.getLatitude();
        longitude = latLng.getLongitude();
    }

    @Override
    public void onPoiClick(LatLngModel latLng, String name) {
        // A POI tap carries its own name, so the box is filled at once from that name.
        latitude = latLng.getLatitude();
        longitude = latLng.getLongitude();
        showPickedAddress(name);
    }

    @Override
    public void onGeoResult(LatLngModel latLng, String address) {
        showPickedAddress(address);
    }

    // The picked place's name goes into the search box without starting a suggestion search
    private void showPickedAddress(String address) {
        // Search is off only for the synchronous setText, so afterTextChanged sees false, and the
        // flag is then switched back on at once.
        selectedAddress = address;
        searchEnabled = false;
        searchInput.setText(address);
        searchEnabled = true;
    }


    public void refreshLocation() {
        mapView.onResume();
        // Permission is read again on each call, so calling this again after returning from
        // settings updates both the flag and the banner.
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            hasPermission = false;
            permissionLayout.setVisibility(View.VISIBLE);
        } else {
            hasPermission = true;
            permissionLayout.setVisibility(View.GONE);
        }

        // Without a preset, the device location is requested only when permission is granted, and
        // a loading indicator is shown until the location callback hides it.
        if (TextUtils.isEmpty(initialLocation)) {
            if (hasPermission) {
                ((QuecBaseVMActivity) context).showLoading(true);
                mapView.startLocation();
            }
        } else {
            // On the preset path, suggestions stay off for 2000 ms while the preset fills in.
            searchEnabled = false;

            mainHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    searchEnabled = true;
                }
            }, 2000);

            // initialLocation is "longitude,latitude"
            String[] split = initialLocation.split(",");
            // The preset is longitude first, so index 1 is latitude: "116.4,39.9" gives latitude
            // 39.9 and longitude 116.4. Fewer than two parts throws
            // ArrayIndexOutOfBoundsException, and non-numeric parts throw NumberFormatException.
            LatLngModel tipPoint = new LatLngModel(Double.parseDouble(split[1]), Double.parseDouble(split[0]));
            latitude = Double.parseDouble(split[1]);
            longitude = Double.parseDouble(split[0]);
            mapView.showMarker(tipPoint);

            // The reverse geocode is posted to the main looper rather than run inline, so it runs
            // after this call returns.
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    LocationProxy.getInstance().reverseGeocode(latitude, longitude);
                }
            });
        }
        // Visibility is applied last and may show the permission banner again when map support is
        // on and permission is missing.
        updateViewVisibility();
    }

    /**
     * Returns this so the call can be chained with construction and show().
     */
    public LocationSearchDialog setListener(OnLocationSelectedListener listener) {
        this.listener = listener;
        return this;
    }
}
