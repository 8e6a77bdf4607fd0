/*
 * One callback per kind of content in the promoter's answer: a dialog ad, app data or an icon ad.
 */
package com.beltatix.promoter;

/**
 * Told on the UI thread what the promoter's answer holds.
 */
public interface PromoterDataListener
{
	public void OnPromoDialogAvailable(DialogAd dialog);

	public void OnAppDataAvailable(AppData appData);

	public void OnIconAdAvailable(IconAd iconAd);
}
