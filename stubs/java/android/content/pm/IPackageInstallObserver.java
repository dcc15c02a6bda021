// Stand-in for android.content.pm.IPackageInstallObserver, a hidden Android framework interface
// that the public SDK (and Robolectric's android-all) does not ship. Only the members that
// utils/PackageUtils implements. On this host PackageManager has no installPackage method, so
// PackageUtils falls back to the system installer.
package android.content.pm;

import android.os.IInterface;

public interface IPackageInstallObserver extends IInterface {

    void packageInstalled(String packageName, int returnCode);
}
