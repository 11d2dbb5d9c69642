-- The score table of the hall of fame. Load it into the database named in scores.properties.
-- user_id is the signed-in user's id, or 0 for an anonymous score.
CREATE TABLE IF NOT EXISTS scores (
	id INT NOT NULL AUTO_INCREMENT PRIMARY KEY,
	user_id INT NOT NULL,
	score INT NOT NULL,
	hero_name VARCHAR(255) NOT NULL,
	player_name VARCHAR(255) NOT NULL,
	death_msg TEXT NOT NULL,
	extra TEXT NOT NULL,
	time DATETIME NOT NULL DEFAULT CURRENT_TIMESTAMP,
	INDEX (score),
	INDEX (user_id)
);
