package com.selvorix.symmetry.data;

import android.content.Context;
import android.content.SharedPreferences;

import com.selvorix.symmetry.SymmetryApplication;

/**
 * What the store sells and what the player bought, kept in the application's preferences.
 */
public class StoreStorage {

	private static final String SKU_NO_ADS = "no_ads";
	private static StoreStorage instance;

	public static synchronized StoreStorage getInstance() {
		if (instance == null)
			instance = new StoreStorage();
		return instance;
	}

	private SharedPreferences getPreferences() {
		return SymmetryApplication.getContext().getSharedPreferences("StoreStorage", Context.MODE_PRIVATE);
	}

	public String getSkuNoAds() {
		return SKU_NO_ADS;
	}

	/**
	 * The store's public key is not part of these sources, so there is none to give.
	 */
	public String getBase64Key() {
		return null;
	}

	public boolean getRemoveAdsPurchased() {
		return getPreferences().getBoolean("removeAdsPurchased", false);
	}

	public void setRemoveAdsPurchased(boolean purchased) {
		getPreferences().edit().putBoolean("removeAdsPurchased", purchased).apply();
	}
}
