package com.app.nasmaps.ui.activities;

import android.location.Address;
import android.location.Geocoder;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * A Geocoder shadow for the tests of the provider screens: Robolectric's own keeps its addresses
 * per Geocoder object, and the screens make a new one on each save. This one answers every
 * point with the address the test put in, if any.
 */
@Implements(Geocoder.class)
public class AddressBookGeocoder {
    private static final List<Address> addresses = new ArrayList<>();
    private static boolean noService;

    /** The next lookups answer null, as where no geocoding service is installed. */
    public static void noService() {
        noService = true;
    }

    /** The next lookups answer with one address in this country; null: no address at all. */
    public static void answer(String countryCode) {
        noService = false;
        addresses.clear();
        if (countryCode == null) return;
        Address address = new Address(Locale.ENGLISH);
        address.setCountryCode(countryCode);
        addresses.add(address);
    }

    @Implementation
    protected static boolean isPresent() {
        return true;
    }

    @Implementation
    protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
        if (noService) return null;
        return new ArrayList<>(addresses.subList(0, Math.min(maxResults, addresses.size())));
    }
}
