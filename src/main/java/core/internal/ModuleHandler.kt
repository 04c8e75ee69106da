/*
 * Lets the core ask a module for its list of ModuleInfo entries.
 */
package core.internal

import model.ModuleInfo

/**
 * Implemented by each optional SDK module the core loads: what the module reports about itself.
 */
interface ModuleHandler {
    val moduleInfo: List<ModuleInfo>
}
