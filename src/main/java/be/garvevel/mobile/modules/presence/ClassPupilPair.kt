/*
 * Pairs a class with one of its pupils as one value.
 */
package be.garvevel.mobile.modules.presence

import be.garvevel.mobile.model.lvs.Class
import be.garvevel.mobile.model.lvs.Pupil

data class ClassPupilPair(val clazz: Class, val pupil: Pupil)
