package wafy.sounds.relaxingsounds
