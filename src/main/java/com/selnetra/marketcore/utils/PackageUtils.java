/*
 * Reads APK archives and installed packages through PackageManager, and installs downloaded files.
 * Recursive directory scans feed archive paths into getLocalApkInfo. Installed packages are
 * reported as install/update flags, as lists, or as JSON. Installs go through a pm shell command,
 * the hidden installPackage method called by reflection, or the system installer intent. A
 * PackageManager is cached from the first context seen, and installingPkgs marks packages whose
 * install event was already posted. The install observer or the failure path clears that mark.
 */
package com.selnetra.marketcore.utils;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.IPackageInstallObserver;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.IBinder;
import android.util.Log;

import com.selnetra.marketcore.Logger;
import com.selnetra.marketcore.bean.base.GameInfo;
import com.selnetra.marketcore.bean.base.PkgInfo;
import com.selnetra.marketcore.bean.downloadInfo.DownLoadInfo;
import com.selnetra.marketcore.bean.localapk.LocalApkInfo;
import com.selnetra.marketcore.utils.filedownloader.DownloadTask;
import com.selnetra.marketcore.utils.filedownloader.FileDownloader;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 应用与apk相关信息获取与判断安装等
 */
public class PackageUtils {
  /**
   * Set once by getCachedPackageManager from whichever context reaches it first.
   */
  static PackageManager packageManager;

  /**
   * Keys are package names whose install event has been posted; the value 11 is only a marker, and
   * the key's presence is what blocks a repeat.
   */
  private static Map<String,Integer> installingPkgs=new ConcurrentHashMap<>();

  /**
   * 获取APK信息
   *
   * @param apkAbsPath 本地APK所在的绝对路径
   */
  public static LocalApkInfo getLocalApkInfo(Context context, String apkAbsPath) {
    //初始化包信息
    PackageManager pManager=context.getPackageManager();
    // Returns null for files that cannot be parsed as packages, and the method then returns null.
    PackageInfo packageInfo=pManager.getPackageArchiveInfo(apkAbsPath,PackageManager.GET_ACTIVITIES);
    LocalApkInfo app=new LocalApkInfo();
    if(packageInfo!=null) {
      ApplicationInfo appInfo=packageInfo.applicationInfo;
      // Pointing both source paths at the archive lets loadIcon and loadLabel read resources from
      // the uninstalled file.
      appInfo.sourceDir=apkAbsPath;
      appInfo.publicSourceDir=apkAbsPath;
      try {
        app.setApkabsPath(apkAbsPath);
        app.setIcon(appInfo.loadIcon(pManager));
        app.setApkName(appInfo.loadLabel(pManager).toString());
        app.setPackageName(appInfo.packageName);
        app.setInstall(isPackageInstalled(context,appInfo.packageName));
        // The byte length is narrowed to int, so sizes above Integer.MAX_VALUE bytes do not fit.
        app.setApkSize((int)(new File(apkAbsPath).length()));
      }catch(OutOfMemoryError e) {
        LogUtil.log("APK信息获取错误 ApkIconLoader",e.toString());
        return null;
      }
    }else {
      return null;
    }
    return app;
  }

  public static List<LocalApkInfo> scanLocalApks(Context context,File sdcardDir) {
    List<LocalApkInfo> lDatas=new ArrayList<>();
    List<String> paths=new ArrayList<>();
    collectApkPaths(sdcardDir,paths);
    for(String path:paths) {
      // Archives that do not parse are left out of the result.
      if(getLocalApkInfo(context,path)!=null)
        lDatas.add(getLocalApkInfo(context,path));
    }
    return lDatas;
  }


  /**
   * 获取apkpath下的所有的apk文件
   *
   * @param apkPath 例如/mnt/sdcard
   * @param list 收集到的apk路径
   */
  public static void collectApkPaths(File apkPath,List<String> list) {
    // listFiles gives null for a non-directory or unreadable path, which ends that branch of the
    // recursion.
    File[] files=apkPath.listFiles();
    if(files==null)
      return;
    for(File f:files)
      if(f.isDirectory())
        collectApkPaths(f,list);
      else if(f.getName().endsWith(".apk")) {

        String path=f.getAbsolutePath();
        list.add(path);
      }
  }

  /**
   * 判断应用是否已安装、版本是否可更新
   *
   * @param info 总信息
   * @return 是否已安装 是否可更新
   */
  public static boolean[] checkInstallState(Context context,GameInfo info) {
    // r[0] means installed; r[1] means installed with a versionCode lower than the one in info. A
    // missing package leaves both false.
    boolean[] r={false,false};
    try {
      PackageInfo pInfo=getCachedPackageManager(context).getPackageInfo(info.getPkg(),PackageManager.GET_META_DATA);
      r[0]=pInfo!=null;
      r[1]=pInfo!=null&&pInfo.versionCode<info.getVersionCode();
    }catch(PackageManager.NameNotFoundException e) {
      Logger.error("market","应用信息获取失败");
      r[0]=false;
      r[1]=false;
    }
    return r;
  }

  /**
   * 获取当前手机已安装的应用信息
   *
   * @param context 上下文
   * @return pkgs 包信息列表
   */
  public static List<PkgInfo> getInstalledPkgs(Context context) {
    List<PackageInfo> packInfos=getCachedPackageManager(context).getInstalledPackages(0);
    List<PkgInfo> pkgs=new ArrayList<>();
    for(PackageInfo packInfo:packInfos) {
      PkgInfo pkg=new PkgInfo();
      pkg.setAppName(packInfo.applicationInfo.loadLabel(getCachedPackageManager(context)).toString());
      pkg.setPkgName(packInfo.packageName);
      pkg.setVersionCode(packInfo.versionCode);
      pkg.setVersionName(packInfo.versionName);
      //系统应用添加flag
      if((packInfo.applicationInfo.flags&ApplicationInfo.FLAG_SYSTEM)!=0) {
        pkg.setSystem(true);
      }else {
        pkg.setSystem(false);
        pkgs.add(pkg);
      }
    }
    return pkgs;
  }

  public static boolean checkGame(Context context,GameInfo info) {
    // Always reports false, whatever the arguments.
    return false;
  }

  public static boolean isPackageInstalled(Context context,String pkgName) {
    try {
      getCachedPackageManager(context).getApplicationInfo(pkgName,PackageManager.GET_META_DATA);
      return true;
    }catch(PackageManager.NameNotFoundException e) {
      return false;
    }
  }

  public static String getInstalledPkgsJson(Context context) {
    List<PkgInfo> mData=getInstalledPkgs(context);

    // Produces {"data":[...]} with one entry per non-system package; a JSONException leaves
    // whatever was built so far.
    JSONObject object=new JSONObject();
    JSONArray array=new JSONArray();
    try {
      for(PkgInfo info:mData) {
        array.put(PkgInfo.dumpJson(info));
      }
      object.put("data",array);
    }catch(JSONException e) {
      e.printStackTrace();
    }
    return object.toString();
  }

  public static void launchApp(Context context,String packageName) {
    PackageManager packageManager=getCachedPackageManager(context);
    Intent intent=packageManager.getLaunchIntentForPackage(packageName);
    // Packages without a launcher intent are silently ignored.
    if(intent!=null)
      context.startActivity(intent);
  }

  /**
   * 获取已安装应用的版本
   *@param  context   上下文
   *@param  pkgName   应用包名
   *@return String     包的版本名
   */
  public static String getVersionName(Context context,String pkgName){
    PackageManager packageManager = context.getPackageManager();
    PackageInfo packInfo = null;
    try {
      packInfo = packageManager.getPackageInfo(pkgName,0);
    } catch (PackageManager.NameNotFoundException e) {
      e.printStackTrace();
      // A package that is not installed reports "1.0.0" instead of null.
      return "1.0.0";
    }
    return packInfo.versionName;
  }

/**
   * 利用ShellInstall安装包（普通安装需要用户参与确认）
   */
  public static int installApkByShell(Context context,DownLoadInfo info) {

    // Returns -1 when the downloaded file is missing, 0 when pm wrote nothing to stderr, and 2
    // when pm wrote to stderr or an IOException occurred.
    try {
      File file=new File(FileDownloader.getTask(info.getDownload_url()).getFilePath());
      if(!file.exists()) {
        Logger.error("test","not exists");
        return -1;
      }else {
        Logger.error("test","file"+file.getPath());
        String[] args;
        // Before Android N, -r replaces an existing install; from N onwards, this app's package
        // name is passed as installer and user 0 is targeted.
        if(android.os.Build.VERSION.SDK_INT<android.os.Build.VERSION_CODES.N) {
          args=new String[]{"pm","install","-r",file.getPath()};
        }else {
          args=new String[]{"pm","install","-i",context.getPackageName(),"--user","0",file.getPath()};
        }
        ProcessBuilder processBuilder=new ProcessBuilder(args);
        Process process=null;
        BufferedReader errorInfo=null;
        BufferedReader successInfo=null;
        StringBuilder error=new StringBuilder();
        StringBuilder success=new StringBuilder();

        try {
          process=processBuilder.start();
          successInfo=new BufferedReader(new InputStreamReader(process.getInputStream()));
          errorInfo=new BufferedReader(new InputStreamReader(process.getErrorStream()));
          String s;
          // Stdout is read to its end before stderr is read.
          while((s=successInfo.readLine())!=null) {
            success.append(s);
          }
          while((s=errorInfo.readLine())!=null) {
            error.append(s);
          }
          Logger.error("test","success-msg:"+success.toString()+"    error-msg"+error.toString());

          // Success is judged only by stderr being empty, not by the process exit code.
          return error.length()>0?2:0;
        }finally {
          if(successInfo!=null)
            successInfo.close();
          if(errorInfo!=null)
            errorInfo.close();
          if(process!=null)
            process.destroy();
        }
      }

    }catch(IOException e) {
      e.printStackTrace();
    }

    return 2;
  }

  /**
   * Double-checked locking fills the shared field once; later contexts get the first context's
   * PackageManager.
   */
  public static PackageManager getCachedPackageManager(Context context) {
    if(packageManager==null) {
      synchronized(PackageUtils.class) {
        if(packageManager==null) {
          packageManager=context.getPackageManager();
        }
      }
    }
    return packageManager;
  }

  /**
   * Returns the live map, so changes made by callers affect the duplicate-install guard.
   */
  public static Map<String,Integer> getInstallingPkgs(){
    return installingPkgs;
  }

  public static void installApk(Context context,String filePath,String packageName) {
    if(new File(filePath).exists()) {
      Logger.error("test","file exists");
      Intent intent=new Intent(Intent.ACTION_VIEW);
      intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
      intent.setDataAndType(Uri.parse("file://"+filePath),"application/vnd.android.package-archive");
      context.startActivity(intent);
      // The install report is sent when the installer screen is launched, before the user confirms
      // anything.
      StatsUtil.reportAppInstall(context,packageName,"click102");
    }else {
      Logger.error("test","file not exists");
    }
  }


  /**
   * Looks up the download task by pkgName and does nothing when none exists. It posts the task on
   * EventBus once per package when install notification is on. It then tries a reflective install
   * when simulation is also on, and otherwise uses the intent installer only if fallbackOnFailure
   * is set.
   */
  public static void installPackage(Context context,String pkgName,boolean fallbackOnFailure,String originPkgName) {
    DownloadTask downloadTask=FileDownloader.getTask(pkgName);
    if(downloadTask!=null) {
      if(ApiConstants.notifyInstall) {

        Logger.error("PkgUtils","发送安装通知");
        // A package already in installingPkgs returns here before the file check or any install
        // attempt.
        if(installingPkgs.containsKey(pkgName))//已发送了安装通知
          return;
        installingPkgs.put(pkgName,11);
        EventBus.getDefault().post(downloadTask);


      }

      // A missing downloaded file ends the call with no install and leaves the installingPkgs mark
      // in place.
      File installedFile=new File(downloadTask.getFilePath());
      if(!installedFile.exists())
        return;
      // Reflective install needs both flags; when it is skipped, the intent installer is used only
      // if fallbackOnFailure is set.
      if(ApiConstants.simulateInstall&&ApiConstants.notifyInstall) {

        PackageManager pm=getCachedPackageManager(context);
        try {
          // 通过反射调用隐藏的 PackageManager.installPackage 进行安装
          Method method=Class.forName("android.content.pm.PackageManager").getMethod("installPackage",
              Uri.class,
              IPackageInstallObserver.class,
              Integer.TYPE,
              String.class);

          Logger.error("PkgUtils","模拟安装");

          // Defined inside the method so the callback can read pkgName. On completion it clears
          // the guard and reposts the task, and on returnCode 1 it also clears the download task.
          class InstallObserver implements IPackageInstallObserver {
            @Override
            public IBinder asBinder() {
              return null;
            }

            @Override
            public void packageInstalled(String packageName,int returnCode) {
              //执行安装完成后的操作
              Log.e("test","安装包名:"+packageName+"结果:"+returnCode);
              installingPkgs.remove(pkgName);
              DownloadTask task=FileDownloader.getTask(pkgName);
              if(task!=null)
                EventBus.getDefault().post(task);
              if(returnCode==1){
                //安装成功，删之
                FileDownloader.clearTask(pkgName,true,null);
              }
            }
          }
          InstallObserver installReceiver=new InstallObserver();
          // A successful invoke returns right away; results arrive only through the observer
          // callback.
          method.invoke(pm,Uri.fromFile(installedFile),installReceiver,2,context.getPackageName());
          return;
        }catch(Exception e) {
          e.printStackTrace();
          //释放安装锁
          installingPkgs.remove(pkgName);
          if(!fallbackOnFailure)
            return;
        }
      }else if(!fallbackOnFailure)
        return;
      //试图使用传统安装
      installApk(context,installedFile.getPath(),originPkgName);

    }
  }


}
