package com.jalreto.game.engine;

import android.view.Gravity;

/**
 * Stand-in for the ad kit's ad space: a plain box of the format's size (banners at the bottom,
 * the square where its margins put it). The unit id is kept and never sent anywhere.
 */
public class AdLayoutAdsKit extends AdLayout {

	private final AdType type;

	public AdLayoutAdsKit(AdType type, AdProvider provider, String unitId) {
		this.type = type;
	}

	@Override
	protected int getWidthDp() {
		return type == AdType.SQUARE ? 300 : type == AdType.SMARTBANNER ? 728 : 320;
	}

	@Override
	protected int getHeightDp() {
		return type == AdType.SQUARE ? 250 : 50;
	}

	@Override
	protected int getGravity() {
		return type == AdType.SQUARE ? Gravity.CENTER : Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
	}
}
