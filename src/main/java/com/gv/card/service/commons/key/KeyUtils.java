package com.gv.card.service.commons.key;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class KeyUtils {

	private static final Pattern INDEX_NUMBER = Pattern.compile("(\\d+)$");

	private KeyUtils() {
	}

	/**
	 * @param keyName a key name such as LANE_ADDRESS_GROUP_12
	 * @return the number that ends the name (12), or -1 when it ends in none
	 */
	public static int getIndexNumber(String keyName) {
		final Matcher matcher = INDEX_NUMBER.matcher(keyName);
		return matcher.find() ? Integer.parseInt(matcher.group(1)) : -1;
	}

}
