package home2

/** A row of the home feed (slider, genres or a titled list), the name the row classes extend. */
abstract class GoogleServicesHolder
