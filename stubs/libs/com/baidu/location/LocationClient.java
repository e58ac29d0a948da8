// Stand-in for the Baidu location SDK's client: hands on to android.location.LocationManager (GPS, network
// and fused providers) and gives each fix to the listeners on the main thread.
package com.baidu.location;

import android.content.Context;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class LocationClient {
    private final Context context;
    private final LocationManager manager;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<BDLocationListener> listeners = new CopyOnWriteArrayList<>();
    private final LocationListener updates = this::onFix;
    private LocationClientOption option = new LocationClientOption();
    private boolean started;

    public LocationClient(Context context) {
        this.context = context;
        manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    }

    public void setLocOption(LocationClientOption option) {
        this.option = option;
    }

    public void registerLocationListener(BDLocationListener listener) {
        listeners.add(listener);
    }

    public void unRegisterLocationListener(BDLocationListener listener) {
        listeners.remove(listener);
    }

    /**
     * Listens to the providers and posts a first result from their last known location. Providers
     * that are missing or not permitted are skipped.
     */
    public void start() {
        if (started) {
            return;
        }
        started = true;
        // Fixes come from the platform LocationManager providers in the device's own coordinates;
        // the real Baidu client positions through Baidu's location service and returns the
        // coordinate type set in the options.
        for (String provider : providers()) {
            try {
                manager.requestLocationUpdates(provider, Math.max(option.scanSpan, 1000), 0, updates,
                        Looper.getMainLooper());
            } catch (RuntimeException e) {
                // no such provider, or no location permission
            }
        }
        requestLocation();
    }

    /**
     * Posts the newest last known fix (type 61 from GPS, 161 otherwise), or type 62 with 0/0 when
     * there is none.
     */
    public void requestLocation() {
        handler.post(() -> {
            if (!started) {
                return;
            }
            Location best = null;
            for (String provider : providers()) {
                try {
                    Location l = manager.getLastKnownLocation(provider);
                    if (l != null && (best == null || l.getTime() > best.getTime())) {
                        best = l;
                    }
                } catch (RuntimeException e) {
                    // no location permission
                }
            }
            if (best != null) {
                onFix(best);
            } else {
                deliver(new BDLocation(BDLocation.TypeCriteriaException, null, new Address(null)));
            }
        });
    }

    public void stop() {
        started = false;
        manager.removeUpdates(updates);
    }

    private void onFix(Location location) {
        if (!started) {
            return;
        }
        int type = LocationManager.GPS_PROVIDER.equals(location.getProvider())
                ? BDLocation.TypeGpsLocation : BDLocation.TypeNetWorkLocation;
        deliver(new BDLocation(type, location, address(location)));
        if (option.scanSpan < 1000) {
            stop();
        }
    }

    private void deliver(BDLocation location) {
        for (BDLocationListener listener : listeners) {
            listener.onReceiveLocation(location);
        }
    }

    private List<String> providers() {
        List<String> known = manager.getAllProviders();
        List<String> providers = new ArrayList<>();
        for (String p : new String[]{LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER,
                LocationManager.FUSED_PROVIDER}) {
            if (known.contains(p) && (option.openGps || !p.equals(LocationManager.GPS_PROVIDER))) {
                providers.add(p);
            }
        }
        return providers;
    }

    private Address address(Location location) {
        android.location.Address found = null;
        if (option.needAddress && Geocoder.isPresent()) {
            try {
                // The address comes from the platform Geocoder, so with no geocoder or no match
                // every address field is null; the real client gets addresses from Baidu's
                // location service.
                List<android.location.Address> list = new Geocoder(context)
                        .getFromLocation(location.getLatitude(), location.getLongitude(), 1);
                if (list != null && !list.isEmpty()) {
                    found = list.get(0);
                }
            } catch (Exception e) {
                // no address for this fix
            }
        }
        return new Address(found);
    }
}
