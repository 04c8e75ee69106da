package task

/**
 * A named unit of SDK background work. [isSynchronous] marks a task that must not run twice at
 * once; the instance's task handler runs every task one at a time anyway.
 */
class Task(val tag: String, val isSynchronous: Boolean, val runnable: () -> Unit)
