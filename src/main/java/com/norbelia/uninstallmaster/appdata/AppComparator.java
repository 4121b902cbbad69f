/*
 * Orders AppEntry objects by the criterion in sort, with asc flipping the direction. rebuild
 * changes both fields on the same instance, so one comparator can be reused for every sort choice.
 * Unknown sort codes compare all entries as equal. For dates, sizes, version codes and flags, asc
 * true puts the larger value first, where true counts as larger than false. For labels and file
 * names, asc true gives collator order. type is stored and printed but never read by compare.
 */
package com.norbelia.uninstallmaster.appdata;

import java.text.Collator;
import java.util.Comparator;

public final class AppComparator implements Comparator {
	public static final int SORT_BY_DATE = 0;
	public static final int SORT_BY_ALPHA = 1;
	public static final int SORT_BY_SIZE = 2;
	public static final int SORT_BY_FREEZE = 3;
	public static final int SORT_BY_TYPE = 4;
	public static final int SORT_BY_VERCODE = 5;
	public static final int SORT_BY_FILE_NAME = 6;
	public static final int SORT_BY_FILE_PATH = 7;
	public static final int SORT_BY_WIDGETS = 8;
	public static final int SORT_BY_SELECTED = 9;
	public static final int SORT_BY_AUTOSTART = 99;
	/**
	 * Taken from the default locale at construction, so text keys follow that locale's ordering
	 * rules instead of raw character codes.
	 */
	private final Collator collator;
	public boolean asc;
	public int sort;
	public int type;

	public AppComparator(int type, int lastSort, boolean asc) {
		this.collator = Collator.getInstance();
		this.type = type;
		this.sort = lastSort;
		this.asc = asc;
	}

	public final int compare(AppEntry left, AppEntry right) {
		int result = 0;
		String ls = "";
		String rs = "";

		switch (sort) {
		case SORT_BY_DATE:
			Long leftLong = Long.valueOf(left.apk.lastModified());
			Long rightLong = Long.valueOf(right.apk.lastModified());
			// Example: modified times 100 and 200 with asc true give 200.compareTo(100), which is
			// positive, so the entry with time 200 sorts first.
			result = this.asc ? rightLong.compareTo(leftLong) : leftLong.compareTo(rightLong);
			break;
		case SORT_BY_ALPHA:
			result = asc ? collator.compare(left.label.toString(), right.label.toString()) : collator.compare(
					right.label.toString(), left.label.toString());
			break;
		case SORT_BY_SIZE:
			leftLong = left.size;
			rightLong = right.size;
			result = this.asc ? rightLong.compareTo(leftLong) : leftLong.compareTo(rightLong);
			break;
		case SORT_BY_FREEZE:
			Boolean leftBool = left.disabled;
			Boolean rightBool = right.disabled;
			result = this.asc ? rightBool.compareTo(leftBool) : leftBool.compareTo(rightBool);
			break;
		case SORT_BY_TYPE:
			leftBool = left.systemApp;
			rightBool = right.systemApp;
			result = this.asc ? rightBool.compareTo(leftBool) : leftBool.compareTo(rightBool);
			break;
		case SORT_BY_AUTOSTART:
			leftBool = left.systemApp;
			rightBool = right.systemApp;
			leftLong = Long.valueOf(left.apk.lastModified());
			rightLong = Long.valueOf(right.apk.lastModified());
			// Two-level key. When the system-app flags differ, asc true gives
			// leftBool.compareTo(rightBool), so non-system entries come first, and asc false puts
			// system entries first. Equal flags fall back to modified time, ordered as in
			// SORT_BY_DATE.
			result = rightBool.compareTo(leftBool) == 0 ? this.asc ? rightLong.compareTo(leftLong) : leftLong
					.compareTo(rightLong) : this.asc ? leftBool.compareTo(rightBool) : rightBool.compareTo(leftBool);
			break;
		case SORT_BY_FILE_NAME:
			// A missing apk file leaves the key as the empty string, which collates before any
			// non-empty name.
			if (left.apk != null) {
				ls = left.apk.getName();
			}

			if (right.apk != null) {
				rs = right.apk.getName();
			}
			result = asc ? collator.compare(ls, rs) : collator.compare(rs, ls);
			break;
		case SORT_BY_FILE_PATH:
			if (left.apk != null) {
				ls = left.apk.getParent();
			}

			if (right.apk != null) {
				rs = right.apk.getParent();
			}
			result = asc ? collator.compare(ls, rs) : collator.compare(rs, ls);
			break;
		case SORT_BY_VERCODE:
			Integer leftInt = left.info.versionCode;
			Integer rightInt = right.info.versionCode;
			result = asc ? rightInt.compareTo(leftInt) : leftInt.compareTo(rightInt);
			break;
		case SORT_BY_WIDGETS:
			leftBool = left.containWidgets;
			rightBool = right.containWidgets;
			leftLong = Long.valueOf(left.apk.lastModified());
			rightLong = Long.valueOf(right.apk.lastModified());
			// Same shape as the autostart case: entries differ first by the widget flag, and with
			// asc true entries without widgets come first. Equal flags fall back to modified time.
			result = leftBool.compareTo(rightBool) == 0 ? asc ? rightLong.compareTo(leftLong) : leftLong
					.compareTo(rightLong) : asc ? leftBool.compareTo(rightBool) : rightBool.compareTo(leftBool);
			break;
		case SORT_BY_SELECTED:
			// With asc true, checked entries sort ahead of unchecked ones.
			result = asc ? Boolean.valueOf(right.checked).compareTo(Boolean.valueOf(left.checked)) : Boolean.valueOf(
					left.checked).compareTo(Boolean.valueOf(right.checked));
			break;
		default:
			result = 0;
		}
		return result;
	}

	@Override
	public final int compare(Object lhs, Object rhs) {
		return compare((AppEntry) lhs, (AppEntry) rhs);
	}

	/**
	 * Returns this so that a call to rebuild can be passed straight to a sort call.
	 */
	public final AppComparator rebuild(int sort, boolean asc) {
		this.sort = sort;
		this.asc = asc;
		return this;
	}

	@Override
	public final String toString() {
		return "AppComparator [lastSort=" + sort + ", desc=" + asc + ", type=" + type + "]";
	}
}
