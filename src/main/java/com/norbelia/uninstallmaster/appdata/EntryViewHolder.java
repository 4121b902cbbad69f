/*
 * Holds the views of one list row together with the AppEntry shown in it, and fills the size texts
 * from that entry. While entry.sizeStale is set, each computed size shows the shared
 * calculatingText string instead of a number. The apk and dalvik sizes are always formatted
 * because they are read live from file lengths. updateExpandInfo writes a multi-line breakdown of
 * code, apk, dalvik, libs, data and cache sizes, followed by the package name.
 */
package com.norbelia.uninstallmaster.appdata;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.text.format.Formatter;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.norbelia.uninstallmaster.R;
import com.norbelia.util.EncodingUtil;
import com.norbelia.util.FormatUtil;

public abstract class EntryViewHolder {
	public static final int ALPHA = 180;
	private Context context;
	public CheckBox checkbox;
	public View container;
	public TextView expandInfo;
	public TextView firstInfo;
	public CheckBox expand;
	public CompoundButton selectionHandler;
	public ImageView freezeIcon;
	public ImageView icon;
	public ImageView restore;
	public TextView secondInfo;
	public TextView title;
	public View rootView;
	public AppEntry entry;

	public EntryViewHolder(Context context) {
		this.context = context;
		// calculatingText is static, so each new holder overwrites it with the string from its own
		// context, and all holders share the latest value.
		calculatingText = context.getString(R.string.sym_calculating);
	}

	/**
	 * When isStale is true, size is ignored and the placeholder text is returned.
	 */
	private String formatSize(long size, boolean isStale) {
		return isStale ? calculatingText : Formatter.formatFileSize(context, size);
	}

	protected static String calculatingText;

	protected final Context getContext() {
		return context;
	}

	/**
	 * entry must be set before this is called, while a null expandInfo is skipped. setText
	 * replaces the old content, and everything after it appends. External code, data and cache
	 * sizes are added only on API level 11 and above.
	 */
	@TargetApi(11)
	public void updateExpandInfo() {
		boolean isStale = entry.sizeStale;
		boolean honeycomb = (Build.VERSION.SDK_INT >= 11);

		if (expandInfo != null) {
			expandInfo.setText(context.getString(R.string.message_code, formatSize(entry.codeSize, isStale)));

			if (honeycomb) {
				expandInfo.append(", ");
				expandInfo.append(context.getString(R.string.message_external,
						formatSize(entry.externalCodeSize, isStale)));
			}

			expandInfo.append(EncodingUtil.LINE_SEPARATOR);
			expandInfo.append("(");
			// File.length is read on each call and returns 0 for a missing file, so these two
			// values never show the placeholder.
			expandInfo.append(context.getString(R.string.message_apk_size, formatSize(entry.apk.length(), false)));
			expandInfo.append(", ");
			expandInfo.append(context.getString(R.string.message_dalvik_size, formatSize(entry.dalvik.length(), false)));
			expandInfo.append(", ");
			expandInfo.append(context.getString(R.string.message_libs_size, formatSize(entry.libsSize, isStale)));
			expandInfo.append(")");
			expandInfo.append(EncodingUtil.LINE_SEPARATOR);
			expandInfo.append(context.getString(R.string.message_data, formatSize(entry.dataSize, isStale)));

			if (honeycomb) {
				expandInfo.append(", ");
				expandInfo.append(context.getString(R.string.message_external,
						formatSize(entry.externalDataSize, isStale)));
			}

			expandInfo.append(EncodingUtil.LINE_SEPARATOR);
			expandInfo.append(context.getString(R.string.message_cache_size, formatSize(entry.cacheSize, isStale)));

			if (honeycomb) {
				expandInfo.append(", ");
				expandInfo.append(context.getString(R.string.message_external,
						formatSize(entry.externalCacheSize, isStale)));
			}

			expandInfo.append(EncodingUtil.LINE_SEPARATOR);
			expandInfo.append(entry.info.packageName);
		}
	}

	/**
	 * Unlike expandInfo, firstInfo is not null-checked. The text is the relative time since the
	 * last update, then the total size, or the placeholder while that size is stale.
	 */
	public void updateSizeText() {
		firstInfo.setText(FormatUtil.getDateTimeBefore(context, entry.info.lastUpdateTime));
		firstInfo.append(". ");
		firstInfo.append(formatSize(entry.size, entry.sizeStale));
	}
}
