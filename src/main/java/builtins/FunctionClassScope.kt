/*
 * Supplies the declared members of a function-class descriptor: a single invoke function whose
 * suspend flag follows the class kind.
 */
package builtins

import org.jetbrains.kotlin.builtins.functions.FunctionClassDescriptor
import org.jetbrains.kotlin.builtins.functions.FunctionClassKind
import org.jetbrains.kotlin.builtins.functions.FunctionInvokeDescriptor
import org.jetbrains.kotlin.descriptors.FunctionDescriptor
import org.jetbrains.kotlin.resolve.scopes.GivenFunctionsMemberScope
import org.jetbrains.kotlin.storage.StorageManager

class FunctionClassScope(storageManager: StorageManager, containingClass: FunctionClassDescriptor) :
  GivenFunctionsMemberScope(storageManager, containingClass) {

  /**
   * For example, SuspendFunction creates invoke with the suspend flag true, while Function creates
   * it with false; any other kind declares no functions here.
   */
  override fun computeDeclaredFunctions(): List<FunctionDescriptor> {
    return when ((containingClass as FunctionClassDescriptor).functionKind) {
      FunctionClassKind.Function -> listOf(FunctionInvokeDescriptor.Factory.create(containingClass as FunctionClassDescriptor, false))
      FunctionClassKind.SuspendFunction -> listOf(FunctionInvokeDescriptor.Factory.create(containingClass as FunctionClassDescriptor, true))
      else -> emptyList()
    }
  }
}
