// Stand-in for the offer-wall SDK's AppDetails (io.privonor, not served): a type only; nothing in the tree fills it.
package io.privonor.sdk.custom

class AppDetails
