package com.ralnenix.appkit.l10n

/** The catalog scanner's announcements, read from OGL10n as the scanner's view model names them. */
val OGL10n.catalogScannerErrorWebdetectionUnsupported get() = getString("catalogScanner.error.webdetection.unsupported")
val OGL10n.catalogScannerSuccessRetry get() = getString("catalogScanner.success.retry")
val OGL10n.toastHintAccessibility get() = getString("toast.hint.accessibility")
