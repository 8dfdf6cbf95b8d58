package unnamed;

import androidx.profileinstaller.ProfileInstaller;

public final class ProfileInstallerTask implements Runnable {

  public final int kind;
  public final ProfileInstaller.DiagnosticsCallback callback;
  public final int code;
  public final Object data;

  public  ProfileInstallerTask(ProfileInstaller.DiagnosticsCallback callback, int code, Object data, int kind) {
    this.kind = kind;
    this.callback = callback;
    this.code = code;
    this.data = data;
  }
  @Override
  public final void run() {
    // kind 0 goes to a; any other value goes to b. Arguments pass through unchanged.
    switch (kind) {
      case 0:
        ProfileInstaller.a(callback, code, data);
        break;

      default:
        ProfileInstaller.b(callback, code, data);
        break;
    }
  }
}
