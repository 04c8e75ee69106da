package model

/**
 * Name and version of an SDK module.
 */
class ModuleInfo(val moduleTag: String, val version: String)
