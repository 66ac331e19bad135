/*
 * Looks up a resource ID by name and type in the package of the given context's application,
 * logging each lookup, through one lazily created shared instance.
 */
package app.resource;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.res.AssetManager;

import app.log.Logger2;

/**
 * 按名称和类型读取应用资源 ID
 */
public class ResourceReader {
	private AssetManager assets;
	private static ResourceReader instance = null;

	private ResourceReader(Context context) {
		initAssets(context);
	}

	private void initAssets(Context context) {
		assets = context.getAssets();
	}

	/**
	 * Only the context of the first call builds the instance; later calls get that same object
	 * back.
	 */
	public static ResourceReader getInstance(Context context) {
		if (instance == null) {
			instance = new ResourceReader(context);
		}
		return instance;
	}

	public int getResourceId(Context context,String resourcName ,String defType) {
		Logger2.i("ResourceReader", "Get resource type "+defType+" "+resourcName);
        ApplicationInfo applicationInfo = context.getApplicationInfo();
		// getIdentifier returns 0 when nothing matches the name and type.
		return context.getResources().getIdentifier( resourcName, defType, applicationInfo.packageName);
	}
	
}
