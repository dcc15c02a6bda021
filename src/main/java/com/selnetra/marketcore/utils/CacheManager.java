/*
 * Measures and clears the image disk cache that Glide keeps under the app's cache directory.
 * getCacheSize sums that folder recursively with getDirSize and formats the total with formatSize.
 * clearCache wipes Glide's disk cache and moves the work off the main thread when it is called
 * there. getInstance lazily creates one shared instance, which holds no state of its own.
 */
package com.selnetra.marketcore.utils;

import android.content.Context;
import android.os.Looper;

import com.bumptech.glide.Glide;
import com.selnetra.marketcore.Logger;

import java.io.File;
import java.math.BigDecimal;

public class CacheManager {
	
	private static CacheManager instance;
	
    /**
     * Counts bytes recursively. If listFiles returns null, as it does for a missing folder, the
     * loop throws inside the try and the exception is caught. That folder then contributes only
     * what was summed before the failure, which is 0 at worst.
     */
    private long getDirSize(File dir) {
        long size = 0;
        try {
            File[] childFiles = dir.listFiles();
            for (File childFile : childFiles) {
                if (childFile.isDirectory()) {
                    size += getDirSize(childFile);
                } else {
                    size += childFile.length();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return size;
    }
 
    public static CacheManager getInstance()
    {
    	if(instance==null)
    	{
    		instance = new CacheManager();
    	}
    	return instance;
    }

	/**
	 * Picks the largest unit whose value is at least 1 and rounds half up to two places. For
	 * example, 1536 bytes is 1.5 KB and prints as "1.50KB". Below 1024 bytes the raw double is
	 * printed, so 500 gives "500.0Byte".
	 */
	private static String formatSize(double d) {
        double kiloByte = d / 1024;
        if (kiloByte < 1) {
            return d + "Byte";
        }
 
        double megaByte = kiloByte / 1024;
        if (megaByte < 1) {
            BigDecimal bd = new BigDecimal(Double.toString(kiloByte));
            return bd.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "KB";
        }
 
        double gigaByte = megaByte / 1024;
        if (gigaByte < 1) {
            BigDecimal bd = new BigDecimal(Double.toString(megaByte));
            return bd.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "MB";
        }
 
        double teraBytes = gigaByte / 1024;
        if (teraBytes < 1) {
            BigDecimal bd = new BigDecimal(Double.toString(gigaByte));
            return bd.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "GB";
        }
        BigDecimal bd = new BigDecimal(teraBytes);
        return bd.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString()+"TB";
    }
    
    private static void clearImageCache(final Context context){
		Glide.get( context ).clearDiskCache();
		Logger.info("market", "已清理图片缓存" );
    }

    /**
     * Glide's clearDiskCache must not run on the main thread, so on the main looper the work moves
     * to a new thread. Only that path logs; the direct path does not.
     */
    public void clearCache(final Context context) {
    	 try {
		      if (Looper.myLooper() == Looper.getMainLooper()) {
		          //如果在UI线程中，就重开一个子线程来清理缓存
		          new Thread(()-> clearImageCache(context)).start();
		      } else {
		          //已在子线程中，直接清理缓存
		          Glide.get( context ).clearDiskCache();
		      }
	    	 }catch(Exception e) {
	    		 e.printStackTrace();
	    	 }
    }
    
    /**
     * 获取缓存
     */
    public String getCacheSize(Context context) {
    	   try {
    		   // Any failure while sizing or formatting yields an empty string.
    		   return formatSize(getDirSize(new File(context.getCacheDir()+"/image_manager_disk_cache")));
    	   } catch (Exception e) { 
    		   		e.printStackTrace(); 
    		   		return "";
    	   }
    }
}
