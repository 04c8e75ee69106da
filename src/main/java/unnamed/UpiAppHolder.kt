/*
 * Hands out one shared UpiAppLauncher, created in the companion object, through getLauncher.
 */
package unnamed

public class UpiAppHolder {
     private constructor(){}
     companion object {
          val instance =  UpiAppHolder()
          val launcher = UpiAppLauncher()
     }
     fun getLauncher(): UpiAppLauncher {
          return launcher
     }
}
