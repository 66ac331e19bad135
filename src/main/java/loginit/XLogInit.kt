package loginit

import app.log.XLogger

/**
 * The xlog setup entry under the name the Application uses; it is XLogger itself.
 */
typealias XLogInit = XLogger
