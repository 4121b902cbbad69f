package com.norbelia.uninstallmaster.actions;

import android.os.AsyncTask;

import java.io.File;

import org.holoeverywhere.app.Activity;

/**
 * Base for the install and uninstall tasks, keeping the launching Activity for strings and
 * dialogs.
 */
public abstract class BaseActionTask extends AsyncTask
{
  private Activity activity;

  public BaseActionTask(Activity activity)
  {
    this.activity = activity;
  }

  // Maps an .apk file to its .odex sibling; other names are kept unchanged.
  public static File getOdexFile(File file)
  {
    String name = file.getName();
    String odexName = name;
        if (file.getName().endsWith(".apk"))
          odexName = name.substring(0, name.lastIndexOf(".apk")) + ".odex";
        // "Foo.apk" becomes "Foo.odex", and only the last ".apk" is replaced: "a.apk.apk" becomes
        // "a.apk.odex".
        return new File(file.getParent(), odexName);
  }

  protected final Activity getActivity()
  {
    return this.activity;
  }

  // With markSystem, tags the name part before the extension with ".system" (a name that has
  // the tag keeps it); otherwise that part is dropped. "-1"/"-2" suffixes are removed as well.
  public File getSysAPKFile(File file, boolean markSystem)
  {
    // Example with markSystem: "base-1.apk" splits into [base-1, apk], becomes
    // "base-1.system.apk", then "base.system.apk".
    StringBuilder builder = new StringBuilder();
    String[] parts = file.getName().split("\\.");
    for (int i = 0; i < parts.length; i++)
    {
      if (i == parts.length - 2)
      {
        if (markSystem)
          builder.append(parts[i]).append(parts[i].equalsIgnoreCase("system") ? "." : ".system.");
      }
      else
      {
        builder.append(parts[i]).append(".");
      }
    }
    // Every "-1" and "-2" in the name is removed, not just a trailing one, so "a-10.apk" loses its
    // "-1" too.
    return new File(file.getParent(),
            builder.substring(0, builder.length() - 1).replace("-1", "").replace("-2", ""));
  }
}
