package ir.tapsell.mediation

import ir.tapsell.core.utils.common.TaskQueue
import ir.tapsell.mediation.gdpr.ConsentManager

/** What the consent actions run on: the consent manager, behind a queue that keeps them in order. */
class ConsentController(val manager: ConsentManager, val taskQueue: TaskQueue)
