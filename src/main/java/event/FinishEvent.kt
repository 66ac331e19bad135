package event

/**
 * Asks the open automation editor to close.
 */
class FinishEvent
