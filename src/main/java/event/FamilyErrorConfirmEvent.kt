package event

/**
 * Posted when the user confirms the family-permission warning (code, e.g. 100008).
 */
class FamilyErrorConfirmEvent(val code: Int)
