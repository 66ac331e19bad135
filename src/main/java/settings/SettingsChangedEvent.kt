package settings

/**
 * The pending event a screen registers for a server code (100008: no permission in the family);
 * QuecBaseViewModel.dispatchPendingEvent posts it when a request fails with that code.
 */
class SettingsChangedEvent(@JvmField val code: Int)
